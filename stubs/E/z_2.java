// Stands in for androidx NotificationManagerCompat.NotifyTask (side channel task) under its shrunk name.
package E;

import android.app.Notification;

public class z_2 {
    public final String packageName;
    public final Notification notification;

    public z_2(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
