// Stands in for the Runnable that hands the session token to MediaBrowserServiceCompat (setSessionToken).
package h4;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

public final class a_2 implements Runnable {
    private final Z0.h_2 impl;
    private final MediaSessionCompat.Token token;

    public a_2(Z0.h_2 impl, MediaSessionCompat.Token token, int kind, boolean unused) {
        this.impl = impl;
        this.token = token;
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) impl.F).setSessionToken(token);
    }
}
