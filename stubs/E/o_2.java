// Stands in for androidx NotificationCompat.Builder under its shrunk name: the fields the player
// service sets by hand (title e, text f, content intent g, priority i, show-when j, sub text l,
// colorized n/o, visibility q, base notification t) are applied to the real builder in a() (build).
package E;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class o_2 extends NotificationCompat.Builder {
    public final ArrayList b = mActions;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int i;
    public boolean j;
    public CharSequence l;
    public boolean n;
    public boolean o;
    public int q;
    public final Notification t = new Notification();

    public o_2(Context context, String channelId) {
        super(context, channelId);
    }

    // limitCharSequenceLength
    public static CharSequence b(CharSequence text) {
        return text == null || text.length() <= 5120 ? text : text.subSequence(0, 5120);
    }

    // setFlag: 2 = ongoing, 8 = only alert once
    public void c(int flag, boolean value) {
        if (flag == Notification.FLAG_ONGOING_EVENT) {
            setOngoing(value);
        } else if (flag == Notification.FLAG_ONLY_ALERT_ONCE) {
            setOnlyAlertOnce(value);
        }
    }

    public void d(Bitmap icon) {
        setLargeIcon(icon);
    }

    public void e(NotificationCompat.Style style) {
        setStyle(style);
    }

    public Notification a() {
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        setPriority(i);
        setShowWhen(j);
        setSubText(l);
        if (o) {
            setColorized(n);
        }
        setVisibility(q);
        setSmallIcon(t.icon);
        setDefaults(t.defaults);
        setDeleteIntent(t.deleteIntent);
        return build();
    }
}
