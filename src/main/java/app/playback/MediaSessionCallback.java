/*
 * Routes media session commands to the PlaybackService it wraps: favorite custom actions, media
 * buttons, play, pause, stop and play by media id. Starting and stopping both go through the
 * single togglePlayback call, so each handler first checks isPlayingOrLoading to turn that toggle
 * into a one-way start or stop. Play, pause, stop and play-by-id catch any exception and log it
 * through AnalyticsTracker rather than let it escape. The favorite actions log a missing current
 * station the same way.
 */
package app.playback;

import analytics.AnalyticsTracker;
import app.radio.FavoritesManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import brivorio.miradio.global.SesionApp;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

    public MediaSessionCallback(PlaybackService service) {
        super();
        this.service = service;
    }

    public final PlaybackService service;

    // Custom actions that mark or unmark the current station as a favorite.
    @Override
    public final void onCustomAction(String action, Bundle extras) {
        // The two recognized actions take identical paths because toggleFavorite flips the
        // station's state rather than setting it. An action string matching neither check does
        // nothing.
        boolean isMark = action.equals("Mediasession.Accion.Marca.Favorito");
        PlaybackService service = this.service;
        if (isMark) {
            ((SesionApp) service.getApplicationContext()).favoritesChanged = true;
            // favoritesChanged is raised before this null check, so it is set even when no station
            // is current and nothing is toggled.
            if (service.currentStation == null) {
                AnalyticsTracker.getInstance(service.getApplicationContext()).logException(new Exception("Evento MediaSession -> Custom Action Marca Favorito -> Emisora() == NULL"));
            } else {
                FavoritesManager.getInstance().toggleFavorite(service.getApplicationContext(), service.currentStation);
            }
        }

        if (action.equals("Mediasession.Accion.Desmarca.Favorito")) {
            ((SesionApp) service.getApplicationContext()).favoritesChanged = true;
            if (service.currentStation == null) {
                AnalyticsTracker.getInstance(service.getApplicationContext()).logException(new Exception("Evento MediaSession -> Custom Action Desmarca Favorito -> Emisora() == NULL"));
            } else {
                FavoritesManager.getInstance().toggleFavorite(service.getApplicationContext(), service.currentStation);
            }
        }
    }

    // Acts on playback when a media key is released.
    @Override
    public final boolean onMediaButtonEvent(Intent intent) {
        KeyEvent event;
        // From API 33 the typed getParcelableExtra overload is used; older releases only offer the
        // untyped one.
        if (Build.VERSION.SDK_INT >= 33) {
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        } else {
            event = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        }

        // Only the key release is acted on, so one press gives one toggle rather than one for down
        // and one for up. An intent without a key event is ignored.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            boolean isPlay;
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                isPlay = true;
            } else {
                isPlay = false;
            }

            boolean isPause;
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                isPause = true;
            } else {
                isPause = false;
            }

            boolean isStop;
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP) {
                isStop = true;
            } else {
                isStop = false;
            }

            boolean isHeadsetHook;
            if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                isHeadsetHook = true;
            } else {
                isHeadsetHook = false;
            }

            boolean isPlayPause;
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                isPlayPause = true;
            } else {
                isPlayPause = false;
            }

            // Play starts, pause and stop stop; the other keys toggle.
            if ((isPlay && !this.service.isPlayingOrLoading()) | ((isPause | isStop) && this.service.isPlayingOrLoading()) | isHeadsetHook | isPlayPause) {
                // Reached for PLAY only when idle, for PAUSE or STOP only when active, and for
                // HEADSETHOOK or PLAY_PAUSE always. For example, PLAY while already playing skips
                // the toggle, which would otherwise stop the stream. The bitwise | evaluates every
                // operand, so isPlayingOrLoading may be queried twice.
                PlaybackService service = this.service;
                // The class simple name fills togglePlayback's argument, the same slot that
                // PlaybackReceiver fills from a broadcast extra.
                service.togglePlayback(service.getClass().getSimpleName());
            }
        }

        // Every intent is reported as handled, including one without a key event or with a key
        // press. The superclass handler is never called.
        return true;
    }

    // Stops playback when it is playing or loading.
    @Override
    public final void onPause() {
        PlaybackService service = this.service;

        try {
            // The guard keeps the toggle from starting playback when it is already stopped.
            if (service.isPlayingOrLoading()) {
                service.togglePlayback(service.getClass().getSimpleName());
            }

            // The stopped notice is sent even when nothing was playing.
            service.notifyOrigin("Notificacion.Origen.Estado.Detenido");
        } catch (Exception e) {
            AnalyticsTracker.getInstance(service.getApplicationContext()).logException(e);
        }
    }

    // Starts playback when it is neither playing nor loading.
    @Override
    public final void onPlay() {
        PlaybackService service = this.service;

        try {
            if (!service.isPlayingOrLoading()) {
                service.togglePlayback(service.getClass().getSimpleName());
            }

            // The notice follows the state after the toggle: playing and loading each get their
            // own, and any other state sends none. A null playbackState throws and ends in the
            // catch.
            if (service.playbackState.equals("Reproductor.Estado.Reproduciendo")) {
                service.notifyOrigin("Notificacion.Origen.Estado.Reproduciendo");
            } else {
                if (service.playbackState.equals("Reproductor.Estado.Cargando")) {
                    service.notifyOrigin("Notificacion.Origen.Estado.Cargando");
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance(service.getApplicationContext()).logException(e);
        }
    }

    // Plays the station identified by the media id.
    @Override
    public final void onPlayFromMediaId(String mediaId, Bundle extras) {
        PlaybackService service = this.service;

        try {
            // The media id is looked up in FavoritesManager's flat list, and whatever findById
            // returns goes straight to playStation.
            service.playStation(FavoritesManager.getInstance().flatList.findById(mediaId));
        } catch (Exception e) {
            AnalyticsTracker.getInstance(service.getApplicationContext()).logException(e);
        }
    }

    // Stops playback when it is playing or loading.
    @Override
    public final void onStop() {
        PlaybackService service = this.service;

        try {
            // Same steps as onPause: a guarded toggle, then the stopped notice regardless.
            if (service.isPlayingOrLoading()) {
                service.togglePlayback(service.getClass().getSimpleName());
            }

            service.notifyOrigin("Notificacion.Origen.Estado.Detenido");
        } catch (Exception e) {
            AnalyticsTracker.getInstance(service.getApplicationContext()).logException(e);
        }
    }
}
