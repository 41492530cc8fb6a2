package app.playback;

import android.os.Bundle;

import androidx.media.MediaBrowserServiceCompat;

/**
 * The player service the manifest declares and AppConfig returns for the player, the alarm and the
 * notification actions. Media browsers (Android Auto) start at the root "Raiz".
 */
public final class RadioService extends PlaybackService {

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client is given the root "Raiz"; none is refused, and no extras are sent.
        return new MediaBrowserServiceCompat.BrowserRoot("Raiz", null);
    }
}
