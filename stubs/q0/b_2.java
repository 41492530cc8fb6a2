// Stands in for androidx.media NotificationCompat.MediaStyle under its shrunk name: C = actions shown
// in the compact view, D = media session token, applied when the notification is built.
package q0;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.media.app.NotificationCompat;

public class b_2 extends NotificationCompat.MediaStyle {
    public int[] C;
    public MediaSessionCompat.Token D;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        setShowActionsInCompactView(C);
        setMediaSession(D);
        super.apply(builder);
    }
}
