// Stands in for MediaSessionCompat.Callback under its shrunk name: b = onCustomAction,
// c = onMediaButtonEvent, d = onPause, e = onPlay, f = onPlayFromMediaId, g = onStop.
package android.support.v4.media.session;

import android.content.Intent;
import android.os.Bundle;

public abstract class j_2 extends MediaSessionCompat.Callback {
    public abstract void b(String action);

    public abstract boolean c(Intent mediaButtonEvent);

    public abstract void d();

    public abstract void e();

    public abstract void f(String mediaId);

    public abstract void g();

    @Override
    public void onCustomAction(String action, Bundle extras) {
        b(action);
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        return c(mediaButtonEvent);
    }

    @Override
    public void onPause() {
        d();
    }

    @Override
    public void onPlay() {
        e();
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        f(mediaId);
    }

    @Override
    public void onStop() {
        g();
    }
}
