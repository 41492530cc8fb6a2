/*
 * Binder subclass whose only state is the PlaybackService it was built with.
 */
package app.playback;

import android.os.Binder;

public final class PlaybackBinder extends Binder {

    public PlaybackBinder(PlaybackService service) {
        super();
        this.service = service;
    }

    public final PlaybackService service;
}
