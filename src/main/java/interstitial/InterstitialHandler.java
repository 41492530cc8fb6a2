package interstitial;

import android.os.SystemClock;

/**
 * Time the ads have been on screen since the last interstitial. It stops while the drawer hides
 * the ads (pause/resume); once interval has passed, an interstitial is due even before the plays
 * count is reached.
 */
public final class InterstitialHandler {

    public final long interval;
    public long elapsed;
    public long resumedAt;
    public boolean paused;

    public InterstitialHandler(long interval) {
        this.interval = interval;
        // Counting starts at construction, running. elapsedRealtime ignores changes to the wall
        // clock.
        this.resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (!paused) {
            elapsed += SystemClock.elapsedRealtime() - resumedAt;
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            resumedAt = SystemClock.elapsedRealtime();
            paused = false;
        }
    }

    public boolean isDue() {
        // With interval 60000, 40 s shown, a pause, then 20 s more after resume, the total reaches
        // 60000 and the interstitial is due.
        return elapsed + (paused ? 0 : SystemClock.elapsedRealtime() - resumedAt) >= interval;
    }

    public void restart() {
        elapsed = 0;
        // The paused flag is kept. Restarting while paused leaves the total at 0 until resume.
        resumedAt = SystemClock.elapsedRealtime();
    }
}
