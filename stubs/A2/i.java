// Stands in for R8 API outlines under a shrunk name: B() had its call lost (nothing to do),
// t(channel) = NotificationChannel.setLockscreenVisibility(VISIBILITY_PUBLIC).
package A2;

import android.app.Notification;
import android.app.NotificationChannel;

public final class i {
    public static void B() {
    }

    public static void t(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
