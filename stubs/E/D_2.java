// Stands in for androidx NotificationManagerCompat under its shrunk name: a = context, b = the
// NotificationManager; b(task) is the side channel, used only below API 19, so it does nothing here.
package E;

import android.app.NotificationManager;
import android.content.Context;

public class D_2 {
    public final Context a;
    public final NotificationManager b;

    public D_2(Context context) {
        a = context;
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(z_2 task) {
    }
}
