// Stands in for the R8 API outlines of Service.stopForeground(int).
package l5;

import android.app.Service;

import androidx.core.app.ServiceCompat;

public final class ServiceCompatHelper {
    public static void stopForegroundRemove(Service service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }

    public static void stopForegroundDetach(Service service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH);
    }
}
