/*
 * TimerTask run repeatedly on service.volumeRampTimer; it nudges the stream volume toward counter
 * and cancels that timer when finished.
 */
package app.playback;

import java.util.Timer;
import java.util.TimerTask;

// Raises the music stream volume one step per run until it reaches counter.
public final class VolumeFadeTask extends TimerTask {

    public VolumeFadeTask(PlaybackService service, int counter) {
        super();
        this.service = service;
        this.counter = counter;
    }

    public final int counter;
    public final PlaybackService service;

    @Override
    public final void run() {
        PlaybackService service = this.service;
        // Stops when the actual volume no longer equals originalVolume, for example after a change
        // made elsewhere, or when the target is reached. For example, going from 5 to 8, three
        // runs raise it and the fourth cancels.
        if (service.originalVolume != service.audioManager.getStreamVolume(3) || service.originalVolume >= this.counter) {
            Timer timer = service.volumeRampTimer;
            if (timer != null) {
                timer.cancel();
                service.volumeRampTimer = null;
            }
        } else {
            service.originalVolume = service.originalVolume + 1;
            service.audioManager.setStreamVolume(3, service.originalVolume, 0);
        }
    }
}
