// Stands in for androidx NotificationCompat.Action under its shrunk name.
package E;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class j_2 extends NotificationCompat.Action {
    public j_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
