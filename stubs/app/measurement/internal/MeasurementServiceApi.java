// Stands in for the remote measurement service (not available).
package app.measurement.internal;

import android.os.RemoteException;

public interface MeasurementServiceApi {
    void setCurrentScreen(long instanceId, String name, String className, String packageName) throws RemoteException;
}
