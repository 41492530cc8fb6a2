// Stands in for MediaSessionCompat's API 21 implementation under its shrunk name: a = framework
// MediaSession, b = token, d = destroyed, e = extra controller callbacks (and e(cb, handler) =
// setCallback), g = metadata.
package android.support.v4.media.session;

import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;

public final class l_2 {
    private final MediaSessionCompat session;
    public final MediaSession a;
    public final MediaSessionCompat.Token b;
    public boolean d;
    public final RemoteCallbackList e = new RemoteCallbackList();
    public MediaMetadataCompat g;

    public l_2(MediaSessionCompat session) {
        this.session = session;
        a = (MediaSession) session.getMediaSession();
        b = session.getSessionToken();
    }

    public void e(MediaSessionCompat.Callback callback, Handler handler) {
        session.setCallback(callback, handler);
    }
}
