/*
 * A single CountDownTimer class drives three jobs for PlaybackService, chosen by counter: a sleep
 * timer (0), the end of a timed pause (1), and the loading watchdog (any other value, 2 from the
 * short constructor). Ticks and finishes write straight into service fields such as
 * loadingPercent, remainingMillis, retryCount and sleepTimer. They then call broadcastStateChange
 * or notifyOrigin so that listeners and the notification follow. In loading mode, finishing either
 * restarts playback or gives up, which forms the retry loop.
 */
package app.playback;

import analytics.AnalyticsTracker;
import com.google.android.exoplayer2.ExoPlayer;
import app.radio.FavoritesManager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import brivorio.miradio.global.SesionApp;

public final class PlaybackCountDownTimer extends CountDownTimer {

    public PlaybackCountDownTimer(PlaybackService service) {
        // Loading watchdog: a 32 s window with a tick every 500 ms. Counter 2 selects the default
        // branch in both callbacks.
        super(32000L, 500L);
        this.counter = 2;
        this.service = service;
    }

    public PlaybackCountDownTimer(PlaybackService service, long millisInFuture, int counter) {
        // Ticks once a second. Counter must be 0 or 1 to reach the sleep or pause branches; any
        // other value falls into the loading logic.
        super(millisInFuture, 1000L);
        this.counter = counter;
        this.service = service;
    }

    // 0: sleep timer, 1: timed pause, anything else: loading progress.
    public final int counter;
    public final PlaybackService service;

    @Override
    public final void onFinish() {
        switch (this.counter) {
            case 0:
                PlaybackService sleepService = this.service;
                // The service's reference to this timer is cleared before any other teardown.
                sleepService.sleepTimer = null;
                sleepService.setPlaybackState("Reproductor.Estado.ApagadoAutomatico");
                // Station bookkeeping runs only when a station is current. The station is unmarked
                // as playing both in FavoritesManager and on the object itself, and its name goes
                // into the analytics event.
                if (sleepService.hasCurrentStation()) {
                    FavoritesManager.getInstance().setPlaying(sleepService.currentStation, Boolean.FALSE);
                    sleepService.currentStation.playing = false;
                    sleepService.notifyOrigin("Notificacion.Origen.Estado.Apagado.Automatico");
                    Bundle bundle = new Bundle();
                    bundle.putString("EmisoraApagado", sleepService.currentStation.name);
                    AnalyticsTracker.getInstance(sleepService.getApplicationContext()).logEvent("EstaApagado", bundle);
                }

                // Teardown runs whether or not a station was current, and the app-wide
                // sleepTimerActive flag is cleared last.
                sleepService.cancelReconnectTimer();
                sleepService.cancelLoadingTimer();
                sleepService.releasePlayer();
                sleepService.broadcastStateChange();
                ((SesionApp) sleepService.getApplicationContext()).sleepTimerActive = false;
                break;
            case 1:
                PlaybackService pauseService = this.service;
                ExoPlayer engine = pauseService.player;
                if (engine != null) {
                    try {
                        // The pause is over, so the stored pause time is zeroed and the player
                        // resumes. If resuming throws, the error is logged and playback is stopped
                        // entirely.
                        pauseService.pausedMillis = 0L;
                        engine.setPlayWhenReady(true);
                        pauseService.onPlaybackStarted();
                    } catch (Exception e) {
                        AnalyticsTracker.getInstance(pauseService.getApplicationContext()).logException(e);
                        Log.e("LogmiRadio", e.toString());
                        pauseService.stopPlayback();
                    }
                }
                break;
            default:
                PlaybackService retryService = this.service;
                // Each expiry of the loading window counts as a failed attempt. For a count that
                // starts at 0, expiries one to four restart playback, and the fifth reports the
                // error string and releases the player.
                retryService.retryCount = retryService.retryCount + 1;
                if (retryService.retryCount <= 4) {
                    retryService.startPlayback();
                } else {
                    retryService.handlePlaybackError(retryService.getResources().getString(2131886434));
                    retryService.releasePlayer();
                }
        }
    }

    private final void skipTick(long millisUntilFinished) {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.counter) {
            case 0:
                break;
            case 1:
                PlaybackService pauseService = this.service;
                // Pause mode publishes the remaining time each second for listeners and the
                // notification.
                pauseService.remainingMillis = millisUntilFinished;
                pauseService.broadcastStateChange();
                pauseService.notifyOrigin("Notificacion.Origen.Estado.Modo.Futbol");
                break;
            default:
                // Remaining seconds are rounded to the nearest whole value; for example, 31600 ms
                // gives 32.
                int seconds = Math.round(millisUntilFinished / 1000.0F);
                PlaybackService service = this.service;
                if (service.loadingStep != seconds) {
                    service.loadingStep = seconds;
                }

                int progress;
                ExoPlayer engine = service.player;
                if (engine != null) {
                    long buffered;
                    // Once playback has run, only the buffer ahead of the current position counts;
                    // before that, the whole buffered position counts. Either is scaled against
                    // 3000 ms, so 1650 ms ahead gives 55.
                    if (service.wasPlaying.booleanValue()) {
                        buffered = (service.player.getBufferedPosition() - service.player.getCurrentPosition()) * 100L / 3000L;
                    } else {
                        buffered = service.player.getBufferedPosition() * 100L / 3000L;
                    }

                    progress = (int) buffered;
                } else {
                    progress = 0;
                }

                // Rounded to steps of ten and kept within 0..100.
                int percent = (int) (Math.round(progress / 10.0) * 10L);
                // For example, 55 becomes 60 and 150 becomes 100 here, while a negative value
                // becomes 0 just below.
                if (percent > 100) {
                    percent = 100;
                }

                int clamped = 0;
                if (percent >= 0) {
                    clamped = percent;
                }

                // The broadcast and notification fire only when the rounded percent changes, so
                // 500 ms ticks with a steady buffer send nothing.
                if (service.loadingPercent != clamped) {
                    service.loadingPercent = clamped;
                    service.broadcastStateChange();
                    service.notifyOrigin("Notificacion.Origen.Porcentaje.Carga");
                }

                return;
        }
    }
}
