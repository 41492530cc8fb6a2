/*
 * Forwards measurement events to a remote listener. If that call fails with RemoteException, it
 * logs a warning through the owning service's hub instead of propagating the error.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementEventListener implements OnEventListener {
    public final com.google.android.gms.internal.measurement.Q_2 listener;
    public final AppMeasurementDynamiteService service;

    public MeasurementEventListener(AppMeasurementDynamiteService service, Q_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long time, Bundle bundle, String name, String param) {
        try {
            // All four arguments pass through unchanged and in the same order.
            this.listener.b3(time, bundle, name, param);
            return;
        } catch (RemoteException remoteException) {
            ServiceHub serviceHub = this.service.B;
            // When the service has no hub, the failure is dropped without logging; either way,
            // onEvent returns normally.
            if (serviceHub != null) {
                Logger manager = serviceHub.logger;
                ServiceHub.requireInitialized(manager);
                manager.warnings.log("Event listener threw exception", remoteException);
                return;
            }

            return;
        }
    }
}
