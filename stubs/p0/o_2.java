// Stands in for androidx.media MediaBrowserServiceCompat under its shrunk name: G = session token,
// B = implementation (its F is the service), F = handler (c = post or run); p(parentId, result) =
// onLoadChildren.
package p0;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public abstract class o_2 extends MediaBrowserServiceCompat {
    public MediaSessionCompat.Token G;
    public final Z0.h_2 B = new Z0.h_2(this);
    public final Poster F = new Poster();

    public static final class Poster {
        public void c(Runnable task) {
            task.run();
        }
    }

    public abstract void p(String parentId, k_2 result);

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        p(parentId, new k_2(result));
    }
}
