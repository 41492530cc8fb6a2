/*
 * Runs an internet radio player as a media browser service. It turns a chosen Station into an
 * ExoPlayer stream, mirrors its progress in a media session and a foreground notification, and
 * lists stations to media browser clients. Commands arrive through onStartCommand, the bound
 * binder and eight broadcast receivers, and end up in startPlayback, stopPlayback, togglePlayback
 * or playStation. Player callbacks move a string state machine held in playbackState, and each
 * transition is followed by broadcastStateChange and notifyOrigin so the app, the notification and
 * the session stay in step. Loading, reconnect, sleep, keep-alive and volume timers are fields
 * shared by many methods, and releasePlayer, the cancel helpers and onDestroy tear them down in a
 * fixed order.
 */
package app.playback;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import config.AppConfig;

import analytics.AnalyticsTracker;

import app.alarm.ui.PrincipalTimerTask;

import sync.StationSync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;
import android.util.Log;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.AppPreferences;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import monitor.UsageMonitor;

import app.binding.TaggedHolder;

import app.radio.FavoritesManager;
import app.radio.RadioUpdateTask;

import model.Station;
import model.StationGroup;
import model.StationList;

import app.tasks.DeferredCall;

import common.SearchState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Future;

import config.Constants;

import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.global.SesionApp;

import settings.SettingsManager;

import com.squareup.picasso.RequestCreator;

import ads.AdManager;

import app.alarm.AlarmHelper;

public abstract class PlaybackService extends MediaBrowserServiceCompat implements Player.Listener {
    /**
     * Built in onCreate for music content with media usage, and applied to each player that
     * playUrl creates.
     */
    public AudioAttributes bufferConfig;
    public AudioManager audioManager;
    public SearchState sourceLoader;
    /**
     * Only one loading countdown exists at a time, because startLoading cancels the previous one
     * before it creates a new one.
     */
    public CountDownTimer loadingTimer;
    /**
     * Non-null while a sleep countdown runs. releasePlayer uses it to decide whether the
     * keep-alive timer must survive the player.
     */
    public CountDownTimer sleepTimer;
    /**
     * Countdown used by the delayed football-mode start. While it is non-null, getStatusText shows
     * the time left from remainingMillis instead of the plain connecting text.
     */
    public CountDownTimer reconnectTimer;
    public DefaultHttpDataSource.Factory dataSourceFactory;
    public PowerManager.WakeLock cpuWakeLock;
    public ExoPlayer player;
    /**
     * Fires every 300000 ms (five minutes), starting at once. It stays alive while a player or a
     * sleep timer exists, and each place that cancels it also releases cpuWakeLock.
     */
    public Timer keepAliveTimer;
    /**
     * Timer for the gradual alarm volume. It is scheduled in onPlaybackStarted and cancelled by
     * stopPlayback and onDestroy.
     */
    public Timer volumeRampTimer;
    public WifiManager.WifiLock wifiLock;
    public HashMap notificationActions;
    public MediaMetadataCompat.Builder metadataBuilder;
    public StationInfo lastMetadata;
    public MediaSessionCompat mediaSession;
    public NotificationManagerCompat notificationHelper;
    public ServiceHolder sessionCallback;
    public final PlaybackBinder binder = new PlaybackBinder(this);
    /**
     * Delay in milliseconds that onPlaybackStateChanged gives to the reconnect countdown when
     * pausePending is set.
     */
    public long pausedMillis = 0L;
    /**
     * Time still left on the reconnect countdown. getStatusText rounds it to whole seconds for
     * display.
     */
    public long remainingMillis = 0L;
    /**
     * When true, playUrl creates the player with playWhenReady false, so the stream loads without
     * sounding. cancelReconnectTimer resets it.
     */
    public boolean pausePending = false;
    public String bitrateText = "";
    public String sampleRateText = "";
    public Station currentStation = null;
    /**
     * Holds one of Inicial, Cargando, Reproduciendo, Detenido, Error or ApagadoAutomatico. It is
     * changed only through setPlaybackState, which also clears the loading counters.
     */
    public String playbackState = "Reproductor.Estado.Inicial";
    public String currentSongTitle = "";
    public Bitmap logoBitmap = null;
    public Bitmap cachedLogoBitmap = null;
    public String currentArtUrl = null;
    /**
     * Text returned by getStatusText while in the Error state. handlePlaybackError sets it and
     * setCurrentStation clears it.
     */
    public String errorMessage = "";
    /**
     * True only while a rebuffer (state 2) interrupts a playing stream. It hides the retry prefix
     * in getStatusText during that rebuffer.
     */
    public Boolean wasPlaying = Boolean.FALSE;
    /**
     * Automatic retries already made by handlePlaybackError. Four are allowed before an error is
     * reported. It is reset on success, on manual toggles and on station changes.
     */
    public int retryCount = 0;
    /**
     * Non-zero values make getStatusText show a loading percentage. Both setPlaybackState and
     * startLoading zero it.
     */
    public int loadingPercent = 0;
    public int loadingStep = 0;
    /**
     * Set by the alarm start action. It makes the player loop, starts the volume low and chooses
     * the bundled tone as the last fallback. onPlaybackStarted clears it.
     */
    public boolean alarmMode = false;
    /**
     * Stream volume read just before the gradual alarm ramp starts. The ramp task receives the
     * target level separately.
     */
    public int originalVolume = 1;
    /**
     * The channel id includes the build flavor, so each flavor posts to its own notification
     * channel.
     */
    public final String notificationChannelId = "IdCanalNotificacion_" + AppConfig.getFlavor();
    /**
     * Last state passed to updatePlaybackState. Below API 33 it stops the same state from being
     * pushed to the session twice.
     */
    public int lastPlaybackState = 0;
    /**
     * Station id and body of the last posted notification. notifyOrigin compares them to skip
     * repeated loading notifications.
     */
    public String lastNotifiedUrl = "";
    public String lastNotifiedTitle = "";
    /**
     * When true, startPlayback reloads the station logo before it starts the stream.
     * setCurrentStation clears it.
     */
    public boolean needsReload = false;
    /**
     * Id of the station last counted in AdManager.playCount. It stops reconnects from counting
     * twice, and stopPlayback clears it so the next start counts again.
     */
    public String lastCountedUrl = "";
    public String cachedText = "";
    public boolean unusedFlag = false;
    /**
     * Browser request that onLoadChildren leaves open while the station lists load.
     * requestedParentId keeps the id it asked for.
     */
    public Result<List<MediaBrowserCompat.MediaItem>> pendingResult = null;
    public String requestedParentId = "";
    /**
     * Each receiver is registered for exactly one intent filter in onCreate and unregistered in
     * onDestroy. A receiver added or removed here must change both lists.
     */
    public final PlaybackReceiver notificationUpdateReceiver = new PlaybackReceiver(this, 7);
    public final PlaybackReceiver stationsUpdatedReceiver = new PlaybackReceiver(this, 0);
    public final PlaybackReceiver bluetoothReceiver = new PlaybackReceiver(this, 1);
    public final PlaybackReceiver favoriteReceiver = new PlaybackReceiver(this, 2);
    public final PlaybackReceiver headsetReceiver = new PlaybackReceiver(this, 3);
    public final PlaybackReceiver playPauseReceiver = new PlaybackReceiver(this, 4);
    public final PlaybackReceiver urlReceiver = new PlaybackReceiver(this, 5);
    public final PlaybackReceiver audioFocusReceiver = new PlaybackReceiver(this, 6);

    /**
     * Capitalizes through AppConfig.capitalize, then lowers a few connecting words that stand
     * between spaces. For example, "Radios Y Música De La Costa" becomes "Radios y Música de la
     * Costa". A connector at the very start or end of the text keeps its capital because it has no
     * space on one side.
     */
    public static String normalizeSpanishCase(String input) {
        String result = AppConfig.capitalize(input, null);

        return result.replace(" Y ", " y ")
                .replace(" E ", " e ")
                .replace(" De ", " de ")
                .replace(" Do ", " do ")
                .replace(" La ", " la ")
                .replace(" Del ", " del ");
    }

    /**
     * Returns the unscrambled station cookie only when it is non-null and longer than one
     * character. A one-character or empty result gives "", and playUrl then sends no Cookie
     * header. Each check calls the static unscrambleText again, and the getInstance calls in
     * between discard their result.
     */
    public static String getStationCookie(Station station) {
        FavoritesManager.getInstance();
        if (FavoritesManager.unscrambleText(station.encodedCookie) != null) {
            FavoritesManager.getInstance();
            if (!FavoritesManager.unscrambleText(station.encodedCookie).isEmpty()) {
                FavoritesManager.getInstance();
                if (FavoritesManager.unscrambleText(station.encodedCookie).length() > 1) {
                    FavoritesManager.getInstance();
                    return FavoritesManager.unscrambleText(station.encodedCookie);
                }
            }
        }
        return "";
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Chooses for each event origin whether the notification is rebuilt, using the status text
     * from getStatusText with no retry prefix. State changes to playing, error or stopped always
     * post. Progress, metadata, favorite and artwork events post only while playing or loading.
     * Origins not listed are ignored.
     */
    public final void notifyOrigin(String origen) {
        String status = getStatusText(false, false);
        switch (origen) {
            case "Notificacion.Origen.Estado.Reproduciendo":
            case "Notificacion.Origen.Estado.Error":
            case "Notificacion.Origen.Estado.Detenido":
                showNotification(status);
                break;

            case "Notificacion.Origen.Porcentaje.Carga":
            case "Notificacion.Origen.Configuracion.Metadata":
            case "Notificacion.Origen.Marcar.Favorito":
            case "Notificacion.Origen.On.Metadata":
            case "Notificacion.Origen.Buscador.Caratula":
                if (isPlayingOrLoading()) {
                    showNotification(status);
                }
                break;

            case "Notificacion.Origen.Estado.Cargando":
            case "Notificacion.Origen.Estado.Modo.Futbol":
                // Evitar que se sature la creación de Notificaciones
                if (!lastNotifiedUrl.equals(currentStation.id) || !lastNotifiedTitle.equals(status)) {
                    // Posts only if the station or the text changed since the last notification,
                    // because loading progress calls this often with the same text.
                    showNotification(status);
                }
                break;

            case "Notificacion.Origen.Estado.Apagado.Automatico":
                // The sleep-timer event refreshes only a notification that is already visible, so
                // it never brings back one the user dismissed.
                if (((SesionApp) getApplicationContext()).notificationVisible) {
                    showNotification(status);
                }
                break;

            case "Notificacion.Origen.Logo.Cargado":
                // Evitar que se cargue la notificación cuando la App está apagada
                if (!playbackState.equals("Reproductor.Estado.Inicial")) {
                    showNotification(status);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    // PlaybackStateCompat's full constructor is not public: the same state is made through its
    // Builder.
    public static PlaybackStateCompat newPlaybackState(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List<PlaybackStateCompat.CustomAction> customActions,
            long activeItemId, Bundle extras) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setState(state, position, speed, updateTime)
                .setBufferedPosition(bufferedPosition)
                .setActions(actions)
                .setErrorMessage(errorCode, errorMessage)
                .setActiveQueueItemId(activeItemId)
                .setExtras(extras);
        // Custom actions are added in list order. A null list would throw here, so callers pass an
        // empty list when there are none.
        for (PlaybackStateCompat.CustomAction customAction : customActions) {
            builder.addCustomAction(customAction);
        }
        return builder.build();
    }

    /**
     * Publishes playback state to the media session. From API 33 every call pushes a full state
     * with custom actions. Older versions push only when the state differs from lastPlaybackState.
     */
    public final void updatePlaybackState(int state) {
        if (Build.VERSION.SDK_INT >= 33) {
            ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
            long position = -1L;
            long updateTime;
            long actions;
            float speed;
            int sessionState;
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                updateTime = SystemClock.elapsedRealtime();
                actions = 515L;
                speed = 1.0F;
                sessionState = PlaybackStateCompat.STATE_PLAYING;
            } else {
                // From API 33 a connecting state is shown to the session as playing with speed 0
                // and position -1. Paused reports position 0. Any other state becomes STATE_NONE
                // with no actions and update time 0.
                if (state == PlaybackStateCompat.STATE_CONNECTING) {
                    updateTime = SystemClock.elapsedRealtime();
                    position = -1L;
                    actions = 515L;
                    sessionState = PlaybackStateCompat.STATE_PLAYING;
                } else if (state == PlaybackStateCompat.STATE_PAUSED) {
                    updateTime = SystemClock.elapsedRealtime();
                    position = 0L;
                    actions = 516L;
                    sessionState = PlaybackStateCompat.STATE_PAUSED;
                } else {
                    position = 0L;
                    actions = 0L;
                    updateTime = 0L;
                    sessionState = PlaybackStateCompat.STATE_NONE;
                }
                speed = 0.0F;
            }

            // Both reserve-space keys end up in the session extras, not in the playback state,
            // whose extras stay null.
            Bundle extras = new Bundle();
            extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
            mediaSession.setExtras(extras);
            extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
            mediaSession.setExtras(extras);

            // The favorite custom action mirrors currentStation.favorite. With no station the
            // unmarked variant is shown.
            if (hasCurrentStation() && currentStation.favorite) {
                customActions.add(new PlaybackStateCompat.CustomAction.Builder(
                        "Mediasession.Accion.Marca.Favorito",
                        "mediasession_emisora_es_favorita", 2131231134).build());
            } else {
                customActions.add(new PlaybackStateCompat.CustomAction.Builder(
                        "Mediasession.Accion.Desmarca.Favorito",
                        "mediasession_emisora_no_es_favorita", 2131231135).build());
            }
            mediaSession.setPlaybackState(newPlaybackState(
                    sessionState,
                    position,
                    0L,
                    speed,
                    actions,
                    0,
                    null,
                    updateTime,
                    customActions,
                    -1L,
                    null
            ));
            lastPlaybackState = state;
            return;
        }

        // Below API 33 the connecting state offers no actions and every other state offers the
        // same action set, always with position and speed 0.
        if (lastPlaybackState != state) {
            ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
            long actions = state == PlaybackStateCompat.STATE_CONNECTING ? 0L : 519L;
            long updateTime = SystemClock.elapsedRealtime();
            mediaSession.setPlaybackState(newPlaybackState(
                    state,
                    0L,
                    0L,
                    0.0F,
                    actions,
                    0,
                    null,
                    updateTime,
                    customActions,
                    -1L,
                    null
            ));
            lastPlaybackState = state;
        }
    }

    /**
     * Cancels the sleep countdown and tells listeners. The keep-alive timer and wake lock are
     * dropped only when no player remains, since playback still needs them. Nothing is broadcast
     * when no sleep timer was running.
     */
    public final void cancelSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
            if (player == null) {
                if (keepAliveTimer != null) {
                    keepAliveTimer.cancel();
                    keepAliveTimer = null;
                    cpuWakeLock.release();
                }
            }
            broadcastStateChange();
        }
    }

    /**
     * Loads the current station logo through Picasso into sessionCallback. With logo optimization
     * on, the request is limited to the offline cache. Both branches pick the Picasso instance by
     * reading the same setting again through the loader's context.
     */
    public final void loadLogo() {
        if (SettingsManager.getInstance().isLogoOptimizationEnabled(getApplicationContext())) {
            ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext());
            RequestCreator request = (SettingsManager.getInstance().isLogoOptimizationEnabled((Context) imageLoader.appContext)
                    ? (Picasso) imageLoader.cachingPicasso
                    : (Picasso) imageLoader.defaultPicasso).load(currentStation.getLogoUrl());
            // NetworkPolicy.OFFLINE serves the image only from cache, so optimized mode never
            // fetches the logo over the network here.
            request.networkPolicy(NetworkPolicy.OFFLINE);
            request.into(sessionCallback);
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext());
        (SettingsManager.getInstance().isLogoOptimizationEnabled((Context) imageLoader.appContext)
                ? (Picasso) imageLoader.cachingPicasso
                : (Picasso) imageLoader.defaultPicasso).load(currentStation.getLogoUrl()).into(sessionCallback);
    }

    /**
     * Checks the network, resets the player and either plays the stream URL directly or hands a
     * playlist URL to a background task. Each failed check goes through handlePlaybackError, which
     * may call this method again up to four times. The wifi-only failure uses the message that
     * handlePlaybackError never retries.
     */
    public final void startPlayback() {
        if (SettingsManager.getInstance().isWifiOnly(getApplicationContext())) {
            UsageMonitor network = UsageMonitor.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!network.connected || !network.wifiConnected) {
                    handlePlaybackError(getResources().getString(2131886431));
                    return;
                }
            } else {
                ConnectivityManager connectivityManager = network.connectivityManager;
                if (connectivityManager == null) {
                    handlePlaybackError(getResources().getString(2131886431));
                    return;
                }
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting() || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                    handlePlaybackError(getResources().getString(2131886431));
                    return;
                }
            }
        }

        // From API 24 the UsageMonitor flag is used. Older versions read the active network, and a
        // missing ConnectivityManager counts as offline.
        UsageMonitor network = UsageMonitor.getInstance();
        boolean connected;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connected = network.connected;
        } else {
            ConnectivityManager connectivityManager = network.connectivityManager;
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            } else {
                connected = false;
            }
        }
        if (!connected) {
            handlePlaybackError(getResources().getString(2131886433));
            return;
        }

        if (needsReload) {
            loadLogo();
        }

        // Despertador
        if (alarmMode && player == null) {
            // An alarm starts at volume 1 when no player exists yet. onPlaybackStarted later
            // raises it to the alarm level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        }

        // Parar de descargar una emisora previa
        releasePlayer();

        // releasePlayer runs before startLoading, so the old stream stops before the loading state
        // and the new player begin.
        startLoading();
        Station partialStation = currentStation;
        String streamUrl = FavoritesManager.unscrambleText(partialStation.encodedStreamUrl);
        String decodedUrl = streamUrl.toLowerCase(Locale.US);
        if (decodedUrl.contains("?")) {
            decodedUrl = decodedUrl.substring(0, decodedUrl.indexOf("?"));
        }

        // Playlists are resolved off the main thread by a RadioUpdateTask on the manager's
        // executor. Any earlier resolution is cancelled first, so only the latest request runs.
        if (decodedUrl.endsWith("m3u") || decodedUrl.endsWith("pls")) {
            // Resolver la lista de reproducción en segundo plano
            FavoritesManager manager = FavoritesManager.getInstance();
            Context applicationContext = getApplicationContext();
            Future playlistTask = manager.playlistTask;
            if (playlistTask != null) {
                playlistTask.cancel(true);
            }
            RadioUpdateTask task = new RadioUpdateTask(manager, applicationContext, streamUrl);
            manager.playlistTask = manager.executor.submit(task);
            return;
        }
        playUrl(streamUrl);
    }

    /**
     * Every action uses request code 0. The intents differ by action, so each gets its own
     * PendingIntent. FLAG_IMMUTABLE exists only from API 23, so older versions pass
     * FLAG_UPDATE_CURRENT alone.
     */
    public final PendingIntent createServicePendingIntent(String action) {
        Intent intent = new Intent(action, null, getApplicationContext(), AppConfig.getServiceClass()).setPackage(getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Ends the foreground state and optionally cancels the notification. The visible flag is
     * cleared only when the notification really goes away.
     */
    public final void stopNotificationForeground(Boolean stopForeground, Boolean cancelNotification) {
        // From API 33 only a full stop has any effect: the notification is removed together with
        // the foreground state, and cancelNotification is not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (stopForeground) {
                stopForeground(STOP_FOREGROUND_REMOVE);
                ((SesionApp) getApplicationContext()).notificationVisible = false;
            }
        } else {
            if (stopForeground && cancelNotification) {
                ((SesionApp) getApplicationContext()).notificationVisible = false;
            }

            if (cancelNotification) {
                notificationHelper.cancel(20061982);
            }

            // Without a full stop the notification is detached (from API 24) or kept (before it),
            // so a paused player keeps its notification without staying in the foreground.
            if (stopForeground) {
                stopForeground(true);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_DETACH);
                } else {
                    stopForeground(false);
                }
            }
        }
    }

    // Modo fútbol: the stream is restarted without sounding (pausePending); once it is ready,
    // playback starts after pausedMillis, so that it runs behind the live signal like the TV.
    public final void applyFootballMode() {
        // retryCount is cleared so the restarted stream gets the full four retries.
        retryCount = 0;
        startPlayback();
    }

    /**
     * Also clears pausePending, so any path that cancels the delay ends football mode too.
     */
    public final void cancelReconnectTimer() {
        pausePending = false;
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    public final void cancelLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * Trims spaces and strips leading and trailing dashes, trimming again after each one. For
     * example, "-- Song -" becomes "Song". If an exception occurs, it is logged and the untrimmed
     * input is returned.
     */
    public final String trimDashes(String text) {
        String trimmed = text.trim();
        try {
            while (trimmed.startsWith("-")) {
                trimmed = trimmed.substring(1).trim();
            }

            while (trimmed.endsWith("-")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
            }

            return trimmed;
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext());
            AnalyticsTracker.logException(e);
            return text;
        }
    }

    /**
     * Loading counts as active, so notifications stay ongoing and offer pause while a stream
     * connects.
     */
    public final boolean isPlayingOrLoading() {
        boolean statusLoading = playbackState.equals("Reproductor.Estado.Cargando");
        boolean statusPlaying = playbackState.equals("Reproductor.Estado.Reproduciendo");
        return (statusLoading | statusPlaying);
    }

    /**
     * Drops the wifi lock and the player, then reports paused to the session.
     */
    public final void releasePlayer() {
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }

        // The keep-alive timer and wake lock stay while a sleep timer runs, because that timer
        // must still fire after playback stops.
        if (sleepTimer == null) {
            if (keepAliveTimer != null) {
                keepAliveTimer.cancel();
                keepAliveTimer = null;
                cpuWakeLock.release();
            }
        }

        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            // Liberar el reproductor y sus recursos
            exoPlayer.release();
            // player is cleared right after, so no later call reaches the dead instance.
            player = null;
        }

        // Runs even when no player existed, so the session always leaves the playing state here.
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Replaces any sleep countdown and makes sure the keep-alive timer runs. When unlimited is
     * false, the duration and end time are saved in SesionApp so onCreate can resume the timer.
     * onCreate passes true to resume without overwriting them.
     */
    public final void startSleepTimer(boolean unlimited, long sleepTimerTimeMillis) {
        cancelSleepTimer();
        if (keepAliveTimer == null) {
            PrincipalTimerTask ptt = new PrincipalTimerTask(this, 1);
            (keepAliveTimer = new Timer()).schedule(ptt, 0L, 300000L);
        }

        if (!unlimited) {
            ((SesionApp) getApplicationContext()).sleepTimerActive = true;
            ((SesionApp) getApplicationContext()).sleepTimerDurationMillis = sleepTimerTimeMillis;
            ((SesionApp) getApplicationContext()).sleepTimerEndMillis = Calendar.getInstance().getTimeInMillis() + sleepTimerTimeMillis;
        }

        // The PlaybackCountDownTimer with mode 0 counts the full sleepTimerTimeMillis. Listeners
        // are told at once so the UI can show it.
        sleepTimer = new PlaybackCountDownTimer(this, sleepTimerTimeMillis, 0).start();
        broadcastStateChange();
    }

    /**
     * Builds and posts the media notification with the given body text. It creates the channel
     * once, picks actions from the state, and starts the foreground service while playing or
     * loading. The media session metadata is also refreshed on every call.
     */
    public final void showNotification(String body) {
        String channelId = notificationChannelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Crear el canal de notificaciones si no existe
            if (notificationManager.getNotificationChannels().stream().noneMatch(new ChannelIdMatcher(this))) {
                // The channel is silent, without lights, vibration or badge, and public on the
                // lock screen, because it is rebuilt often during playback.
                String title = getResources().getString(2131886171);
                NotificationChannel channel1 = ReceiverUtils.createNotificationChannel(channelId, title);
                channel1.enableLights(false);
                channel1.enableVibration(false);
                channel1.setShowBadge(false);
                channel1.setSound(null, null);
                channel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel1);
            }
        }

        // Playing or loading offers pause, close and a favorite toggle that matches the station.
        // Stopped offers play and close.
        ArrayList<String> actions = new ArrayList<>();
        if (isPlayingOrLoading()) {
            // Crear acción: PAUSA
            actions.add("com.google.android.exoplayer.pause");
            actions.add("Notificacion.Accion.Cerrar");
            if (currentStation.favorite) {
                actions.add("Notificacion.Accion.Desmarca.Favorito");
            } else {
                actions.add("Notificacion.Accion.Marca.Favorito");
            }
        } else {
            // Crear acción: PLAY
            actions.add("com.google.android.exoplayer.play");
            actions.add("Notificacion.Accion.Cerrar");
        }

        // Recorrer las acciones creadas
        ArrayList<NotificationCompat.Action> notificationActions1 = new ArrayList<>(actions.size());
        // Action keys not found in notificationActions are skipped, so only actions created in
        // onCreate appear.
        for (int i = 0; i < actions.size(); i++) {
            String action = actions.get(i);
            NotificationCompat.Action notificationAction = (NotificationCompat.Action) notificationActions.get(action);
            if (notificationAction != null) {
                notificationActions1.add(notificationAction);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        // Agregar cada acción creada a la notificación
        for (int i = 0; i < notificationActions1.size(); i++) {
            NotificationCompat.Action action = notificationActions1.get(i);
            if (action != null) {
                builder.addAction(action);
            }
        }

        MediaStyle mediaStyle = new MediaStyle();
        mediaStyle.setMediaSession(mediaSession.getSessionToken());

        // Agregar reproducir / pausar y cerrar a la compactView
        int[] compactViewActions = new int[3];
        // The compact view shows play or pause first and close second. In both layouts these are
        // indices 0 and 1, and copyOf keeps just those two slots.
        int playPauseIndex = actions.indexOf("com.google.android.exoplayer.pause");
        int addIndex = actions.indexOf("com.google.android.exoplayer.play");
        int closeIndex = actions.indexOf("Notificacion.Accion.Cerrar");
        compactViewActions[0] = addIndex != -1 ? addIndex : playPauseIndex;
        compactViewActions[1] = closeIndex;
        mediaStyle.setShowActionsInCompactView(Arrays.copyOf(compactViewActions, 2));
        builder.setStyle(mediaStyle);

        // Ongoing only while active, so a stopped notification can be swiped away. Its delete
        // intent then sends the swipe action.
        builder.setOngoing(isPlayingOrLoading());
        builder.setOnlyAlertOnce(true);
        builder.setColorized(true);
        builder.setSmallIcon(2131231138);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(0);
        builder.setShowWhen(false);
        builder.setSubText(null);
        builder.setContentTitle(currentStation.name); // EMISORA
        builder.setContentText(body); // CANCIÓN ACTUAL / ESTADO ACTUAL
        builder.setLargeIcon(getArtwork()); // IMAGEN NOTIFICACIÓN

        Intent notificationIntent = new Intent(getApplicationContext(), ActivityPrincipal.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        Intent swipeNotificationIntent = new Intent("Notificacion.Accion.Swipe", null, getApplicationContext(), AppConfig.getServiceClass()).setPackage(getPackageName());
        PendingIntent swipeNotificationPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeNotificationPendingIntent = PendingIntent.getService(getApplicationContext(), 0, swipeNotificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            swipeNotificationPendingIntent = PendingIntent.getService(getApplicationContext(), 0, swipeNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setDeleteIntent(swipeNotificationPendingIntent);

        Notification notification = builder.build();

        // These values feed the duplicate check in notifyOrigin.
        lastNotifiedUrl = currentStation.id;
        lastNotifiedTitle = body;
        ((SesionApp) getApplicationContext()).notificationVisible = true;
        // startForeground is tried only while active, and its failures are logged rather than
        // thrown. Otherwise the notification is detached or kept without foreground.
        if (isPlayingOrLoading()) {
            try {
                startForeground(20061982, notification);
            } catch (Exception ex) {
                AnalyticsTracker.getInstance(getApplicationContext());
                AnalyticsTracker.logException(ex);
            }
        } else {
            // Neither stops nor cancels, so the paused notification stays on screen.
            stopNotificationForeground(Boolean.FALSE, Boolean.FALSE);
        }

        updateMediaMetadata();

        try {
            // Posted under the same fixed id used by startForeground.
            notificationHelper.notify(20061982, notification);
        } catch (Exception ex) {
            AnalyticsTracker.getInstance(getApplicationContext());
            AnalyticsTracker.logException(ex);
        }
    }

    /**
     * The flavor extra lets receivers ignore broadcasts from another flavor of the app installed
     * on the same device.
     */
    public final void broadcastStateChange() {
        sendBroadcast(new Intent("Reproductor.Notificar.Cambios").setPackage(getPackageName())
                .putExtra("App_Flavor", AppConfig.getFlavor()));
    }

    /**
     * Enters the loading state. It clears the station's playing mark, restarts the loading
     * countdown, tells listeners, and shows connecting in the notification and session.
     */
    public final void startLoading() {
        if (hasCurrentStation() && currentStation.playing) {
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.FALSE);
            currentStation.playing = false;
        }

        // The old countdown is cancelled first so only one loading timer ever runs.
        cancelLoadingTimer();
        loadingPercent = 0;
        loadingStep = 0;
        loadingTimer = new PlaybackCountDownTimer(this).start();
        setPlaybackState("Reproductor.Estado.Cargando");
        broadcastStateChange();
        notifyOrigin("Notificacion.Origen.Estado.Cargando");
        updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING);
    }

    /**
     * Stops playback fully: it clears playing marks, the volume ramp and pending timers, sets
     * Detenido, notifies, and releases the player. With no station only the ramp and the player
     * are cleared.
     */
    public final void stopPlayback() {
        if (hasCurrentStation()) {
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.FALSE);
            currentStation.playing = false;
        }

        if (volumeRampTimer != null) {
            volumeRampTimer.cancel();
            volumeRampTimer = null;
        }

        if (hasCurrentStation()) {
            cancelReconnectTimer();
            cancelLoadingTimer();
            setPlaybackState("Reproductor.Estado.Detenido");
            broadcastStateChange();
            notifyOrigin("Notificacion.Origen.Estado.Detenido");
        }

        releasePlayer();
        // Clearing this lets the next start of the same station count again in AdManager.
        lastCountedUrl = "";
    }

    /**
     * Retries or reports a playback failure. Any message except the wifi-only one is retried up to
     * four times by calling startPlayback again. For example, with retryCount 0 a stream error
     * gives four immediate retries, and a fifth failure reaches the error state. In alarm mode the
     * bundled tone plays instead of an error.
     */
    public final void handlePlaybackError(String errorMessage) {
        cancelReconnectTimer();
        // Si el error no es por falta de red Wi-Fi
        if (!errorMessage.equals(getResources().getString(2131886431))) {
            // y no hemos hecho suficientes intentos
            if (retryCount < 4) {
                // el reproductor intentará cargar la emisora nuevamente
                retryCount++;
                startPlayback();
                return;
            }
        }

        // After retries run out, or on the wifi-only error, an alarm never ends silent: the
        // bundled tone is loaded and loops, since playUrl sets repeat mode from alarmMode.
        // retryCount is not reset on this path.
        if (alarmMode) {
            // reproduce la alarma hasta que no se apague
            releasePlayer();
            startLoading();
            playUrl("asset:///alarma.mp3");
            return;
        }

        // From here on the error is final: counters reset, the player goes, and the station loses
        // its playing mark.
        retryCount = 0;
        releasePlayer();
        if (hasCurrentStation()) {
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.FALSE);
            currentStation.playing = false;
        }

        // One message keeps the loading countdown running. All others cancel it.
        if (!errorMessage.equals(getResources().getString(2131886434))) {
            cancelLoadingTimer();
        }

        // Any message other than the wifi-only and offline ones is replaced by two joined resource
        // strings, and the station name is logged as an analytics event.
        if (!errorMessage.equals(getResources().getString(2131886431)) && !errorMessage.equals(getResources().getString(2131886433))) {
            errorMessage = getResources().getString(2131886423) + " " + getResources().getString(2131886429);
            Bundle bundle = new Bundle();
            bundle.putString("EmisoraCaida", currentStation.name);
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("EstaCaido", bundle);
        }

        // Assigns the field, which getStatusText returns while in the Error state.
        this.errorMessage = errorMessage;
        setPlaybackState("Reproductor.Estado.Error");
        broadcastStateChange();
        notifyOrigin("Notificacion.Origen.Estado.Error");
    }

    /**
     * Runs once the player is ready and sounding. It marks the station playing, finishes alarm
     * setup, clears counters and timers, and publishes the playing state. AdManager.playCount goes
     * up once per station until stopPlayback clears lastCountedUrl.
     */
    public final void onPlaybackStarted() {
        if (hasCurrentStation()) {
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.TRUE);
            currentStation.playing = true;
        }

        // Despertador
        if (alarmMode) {
            alarmMode = false;
            AppPreferences.showToast(0, getApplicationContext(), getResources().getString(2131886549));
            SettingsManager settings = SettingsManager.getInstance();
            Context applicationContext = getApplicationContext();
            if (settings.alarmGradualVolume == null) {
                settings.alarmGradualVolume = AppPreferences.get(applicationContext).getBoolean("DespertadorIncrementarPaulatinamente", true);
            }
            if (settings.alarmGradualVolume) {
                // Target level = ceil(alarm percent × max stream volume / 100). For example, 50 %
                // of a maximum of 15 gives ceil(7.5) = 8.
                int minimumVolume = (int) Math.ceil((double) SettingsManager.getInstance().getAlarmVolume(getApplicationContext()) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0); // Nivel Final Volumen
                originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // Nivel Inicial Volumen
                // VolumeFadeTask runs at once and then every 1500 ms, raising toward the target
                // from the level startPlayback set.
                VolumeFadeTask volumeRampTimerTask = new VolumeFadeTask(this, minimumVolume);
                (volumeRampTimer = new Timer()).schedule(volumeRampTimerTask, 0L, 1500L);
            } else {
                int minimumVolume = (int) Math.ceil((double) SettingsManager.getInstance().getAlarmVolume(getApplicationContext()) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0); // Nivel Final Volumen
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, minimumVolume, 0); // Nivel Final Volumen
            }
            Bundle bundle = new Bundle();
            bundle.putString("EmisoraAlarma", currentStation.name);
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("InicioAlarma", bundle);
        }

        retryCount = 0;
        cancelLoadingTimer();
        cancelReconnectTimer();
        setPlaybackState("Reproductor.Estado.Reproduciendo");
        broadcastStateChange();
        notifyOrigin("Notificacion.Origen.Estado.Reproduciendo");
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);

        // Rebuffers and retries of the same station do not count again, because only a new id
        // changes lastCountedUrl.
        if (hasCurrentStation() && !currentStation.id.equals(lastCountedUrl)) {
            lastCountedUrl = currentStation.id;
            AdManager.getInstance().playCount++;
        }
    }

    /**
     * Starts when there is no player and stops when there is one. It does nothing without a
     * station. retryCount is reset so a manual start gets fresh retries.
     */
    public final void togglePlayback(String origin) {
        if (hasCurrentStation()) {
            retryCount = 0;
            if (player == null) {
                startPlayback();
                return;
            }
            // With a player present this call stops. A stop from the main activity also removes the
            // notification.
            stopPlayback();
            // onStartCommand passes the service's own class name, so a stop from the notification
            // keeps the notification and only a stop from the main activity removes it.
            if (origin.equals("ActivityPrincipal")) {
                stopNotificationForeground(Boolean.TRUE, Boolean.TRUE);
            }
        }
    }

    /**
     * Selects and plays a station. A null station is logged and ignored. Choosing the station that
     * already has a player only silences the alarm notice and does not restart the stream.
     */
    public final void playStation(Station station) {
        cancelReconnectTimer();
        if (station == null) {
            AnalyticsTracker.getInstance(getApplicationContext());
            AnalyticsTracker.logException(new Exception("Reproductor.Reproducir() -> Emisora() == NULL"));
            return;
        }

        // The station is marked selected before the comparison. When switching, the old station
        // loses both its selected and playing marks.
        station.selected = true;
        if (hasCurrentStation() && !currentStation.id.equals(station.id)) {
            FavoritesManager.getInstance().setSelected(currentStation, Boolean.FALSE);
            FavoritesManager.getInstance().setSelected(station, Boolean.TRUE);
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.FALSE);
            currentStation.playing = false;
        } else {
            // Marco la emisora en la Lista de Emisoras
            FavoritesManager.getInstance().setSelected(station, Boolean.TRUE);
        }

        // A player that exists for the same id means the stream is already running or loading, so
        // it is left alone.
        if (hasCurrentStation() && currentStation.id.equals(station.id) && player != null) {
            if (alarmMode) {
                AppPreferences.showToast(0, getApplicationContext(), getResources().getString(2131886549)); // Mostrar notificación del despertador sonando
                alarmMode = false;
            }

            return;
        }

        // Passing false loads the logo through Picasso rather than from the saved file.
        setCurrentStation(station, false);
        startPlayback();
        Bundle bundle = new Bundle();
        bundle.putString("EmisoraElegida", currentStation.name);
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("EligeEmisora", bundle);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * Makes sure the wifi lock, the keep-alive timer and a configured player exist, then gives the
     * player a source chosen by URL. startPlayback releases the player first, so each normal start
     * builds a fresh one here.
     */
    public final void playUrl(String streamUrl) {
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }

        if (keepAliveTimer == null) {
            PrincipalTimerTask pt = new PrincipalTimerTask(this, 1);
            (keepAliveTimer = new Timer()).schedule(pt, 0L, 300000L);
        }

        if (player == null) {
            // Crear el reproductor
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext());
            // Forcing the highest supported bitrate makes adaptive sources such as HLS pick their
            // best variant instead of adapting down.
            trackSelector.setParameters(new DefaultTrackSelector.Parameters.Builder(getApplicationContext()).setForceHighestSupportedBitrate(true).build());
            // The load control keeps 50000 ms of buffer and starts playback, also after a
            // rebuffer, once 3000 ms are buffered.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(50000, 50000, 3000, 3000)
                    .setPrioritizeTimeOverSizeThresholds(true).build();
            (player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build()).addListener(this);
            ExoPlayer newPlayer = player;
            int repeatMode = alarmMode ? 1 : 0;
            // Alarm mode uses mode 1 (repeat one), so the bundled alarm tone keeps looping until
            // playback is stopped.
            newPlayer.setRepeatMode(repeatMode);
            // The second argument lets ExoPlayer manage audio focus only when the user setting
            // allows it. onPlayWhenReadyChanged reacts to focus loss.
            player.setAudioAttributes(bufferConfig, SettingsManager.getInstance().isHandleAudioFocus(getApplicationContext()));
            ExoPlayer configuredPlayer = player;
            // In football mode the player prepares but stays silent until the delay countdown
            // ends.
            boolean pending = pausePending;
            boolean playWhenReady = !pending;
            configuredPlayer.setPlayWhenReady(playWhenReady);
        }

        // The station cookie, if any, is set as a default request header on the shared HTTP
        // factory before any source is built from it.
        HashMap<String, String> httpHeaders = new HashMap<>();
        if (!getStationCookie(currentStation).isEmpty()) {
            httpHeaders.put("Cookie", getStationCookie(currentStation));
        }

        dataSourceFactory.setDefaultRequestProperties(httpHeaders);

        MediaSource mediaSource;
        // The bundled alarm tone is read through DefaultDataSource, which handles asset URIs. The
        // HTTP factory would not.
        if (streamUrl.equals("asset:///alarma.mp3")) {
            DefaultDataSource.Factory assetDataSourceFactory = new DefaultDataSource.Factory(getApplicationContext());
            DefaultExtractorsFactory localExtractorsFactory = new DefaultExtractorsFactory();
            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            mediaSource = new ProgressiveMediaSource.Factory(assetDataSourceFactory, localExtractorsFactory).createMediaSource(mediaItem);
        } else if (streamUrl.toLowerCase(Locale.US).endsWith(".m3u8")) {
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            factory.setAllowChunklessPreparation(true);
            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            mediaSource = factory.createMediaSource(mediaItem);
        } else {
            DefaultHttpDataSource.Factory httpDataSourceFactory = dataSourceFactory;
            DefaultExtractorsFactory localExtractorsFactory = new DefaultExtractorsFactory();
            // Constant-bitrate seeking lets progressive streams without seek tables report a
            // position by assuming a steady bitrate.
            localExtractorsFactory.setConstantBitrateSeekingEnabled(true);
            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory, localExtractorsFactory).createMediaSource(mediaItem);
        }

        // Asignar la fuente al reproductor
        ExoPlayer exoPlayer = player;
        exoPlayer.setMediaSource(mediaSource);

        // Preparar el reproductor
        ExoPlayer preparedPlayer = player;
        // The player is prepared only while idle. A player that is already prepared just
        // receives the new source and keeps running.
        preparedPlayer.prepare();
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    public final boolean hasCurrentStation() {
        return currentStation != null;
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Returns the station logo, or the song artwork when playing with song info enabled and
     * artwork is cached. logoBitmap may be null if decoding failed.
     */
    public final Bitmap getArtwork() {
        Bitmap mediaArt = logoBitmap;
        if (playbackState.equals("Reproductor.Estado.Reproduciendo") && SettingsManager.getInstance().isShowSongInfo(getApplicationContext())) {
            if (cachedLogoBitmap != null) {
                mediaArt = cachedLogoBitmap;
            }
        }

        return mediaArt;
    }

    @Override
    public final void onCues(CueGroup cues) {
    }

    /**
     * Builds the status text for the notification and session. withRetryInfo adds the attempt
     * number while loading. compareTitle true drops the percentage and countdown so the text
     * changes only on state changes. States not listed fall back to the initial text.
     */
    public final String getStatusText(boolean withRetryInfo, boolean compareTitle) {
        String textRes = getResources().getString(2131886650);
        switch (playbackState) {
            case "Reproductor.Estado.Error":
                return errorMessage;
            case "Reproductor.Estado.Detenido":
            case "Reproductor.Estado.Inicial":
                return getResources().getString(2131886650);
            // The song title replaces the playing text only when song info is enabled and
            // onMetadata has found a title.
            case "Reproductor.Estado.Reproduciendo": {
                String _currentStatus = getResources().getString(2131886651);
                if (SettingsManager.getInstance().isShowSongInfo(getApplicationContext()) && !currentSongTitle.isEmpty()) {
                    return currentSongTitle;
                } else {
                    return _currentStatus;
                }
            }
            // The duration is shown in whole minutes. For example, 1800000 ms gives 1800000 /
            // 60000 = 30, so "… 30 min.".
            case "Reproductor.Estado.ApagadoAutomatico":
                return getResources().getString(2131886419) + " "
                        + Math.round(((SesionApp) getApplicationContext()).sleepTimerDurationMillis / 60000.0F) + " min.";
            case "Reproductor.Estado.Cargando":
                // With no reconnect countdown the text is the connecting one, perhaps with a retry
                // prefix, or the loading percentage when that is non-zero. The percentage wins
                // over the prefix.
                if (reconnectTimer == null) {
                    String _connectingText = getResources().getString(2131886649);
                    if (!compareTitle) {
                        // retryCount counts failed tries, so the prefix shows the current attempt.
                        // With retryCount 2 it reads "[ … 3 ] - …". It is skipped during a
                        // rebuffer of a playing stream.
                        if (!wasPlaying && withRetryInfo && retryCount != 0) {
                            _connectingText = "[ " + getResources().getString(2131886080) + " " + (retryCount + 1) + " ] - " + _connectingText;
                        }

                        if (loadingPercent != 0) {
                            return getResources().getString(2131886648) + " " + loadingPercent + "%";
                        }
                    }

                    return _connectingText;
                } else {
                    String _connectingText = getResources().getString(2131886649);
                    if (!compareTitle) {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(2131886601))
                                .append(": ").append(getResources().getString(2131886644));
                        // The countdown is rounded to whole seconds. For example, 75400 ms gives
                        // 75 s, that is minutes 1 and seconds 15, so "01:15". Exactly 60000 ms
                        // gives "01:00" with a different suffix, and under a minute shows bare
                        // seconds, with one suffix for 1 and another otherwise.
                        int totalSeconds = Math.round(remainingMillis / 1000.0F);
                        int seconds = totalSeconds % 60;
                        int minutes = totalSeconds / 60;
                        String remainingText;
                        if (minutes > 0) {
                            if (minutes == 1 && seconds == 0) {
                                remainingText = String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds) + getResources().getString(2131886599);
                            } else {
                                remainingText = String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds) + getResources().getString(2131886600);
                            }
                        } else {
                            if (seconds == 1) {
                                remainingText = String.format(Locale.US, "%01d", seconds) + getResources().getString(2131886646);
                            } else {
                                remainingText = String.format(Locale.US, "%01d", seconds) + getResources().getString(2131886647);
                            }
                        }
                        _connectingText = builder.append(remainingText).toString();
                    }
                    return _connectingText;
                }
            default:
                return textRes;
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Makes station current and resets every per-station display and retry field to defaults. The
     * default logo comes from a drawable. With origin true the logo saved by onDestroy is read
     * from disk. Otherwise it is loaded through Picasso.
     */
    public final void setCurrentStation(Station station, boolean origin) {
        currentStation = station;
        needsReload = false;
        String noArtUrl = null;

        try {
            // Decoding failures leave a null logo, which getArtwork and the notification then
            // receive.
            logoBitmap = BitmapFactory.decodeResource(getResources(), 2131231094);
        } catch (Exception e) {
            logoBitmap = null;
        }

        currentSongTitle = "";
        cachedLogoBitmap = null;
        // Bitrate and sample rate show a placeholder string until onTracksChanged reads the new
        // stream's format.
        bitrateText = getString(2131886573);
        sampleRateText = getString(2131886573);
        currentArtUrl = hasCurrentStation() ? station.getLogoUrl() : noArtUrl;

        errorMessage = "";
        wasPlaying = Boolean.FALSE;
        retryCount = 0;
        loadingPercent = 0;
        loadingStep = 0;
        if (origin) {
            try {
                // This reads back the logo written in onDestroy. On an IOException the
                // method returns early without loading a logo.
                File logoFile = new File(getFilesDir() + "ultimologo.png");
                if (logoFile.exists()) {
                    try (FileInputStream logoStream = new FileInputStream(logoFile)) {
                        logoBitmap = BitmapFactory.decodeStream(logoStream);
                    }
                }
            } catch (IOException e) {
                return;
            }
        } else {
            loadLogo();
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    /**
     * Every state change zeroes the loading counters, so a stale percentage never carries into the
     * next state.
     */
    public final void setPlaybackState(String state) {
        playbackState = state;
        loadingPercent = 0;
        loadingStep = 0;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onCues(List<Cue> cues) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only a stop while PLAYING because audio focus was lost turns into a full stop; other
        // pauses keep the player.
        if (!playWhenReady && playbackState.equals("Reproductor.Estado.Reproduciendo") && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
            stopPlayback();
        }
    }

    /**
     * Turns ICY stream metadata into a song title of the form "Artist - Song", or the default
     * playing text when none can be trusted. A new real title updates listeners at once and
     * schedules a deferred refresh. A fall back to the default text also clears song artwork and
     * refreshes the notification.
     */
    @Override
    public final void onMetadata(Metadata metadata) {
        String streamTitle = getResources().getString(2131886651);
        int length = metadata.length();
        boolean broadcastNotificacion;
        searchTitle:
        {
            // Only the first IcyInfo entry is examined; every path inside it leaves the
            // loop.
            for (int c = 0; c < length; c++) {
                Metadata.Entry entry = metadata.get(c);
                if (entry instanceof IcyInfo) {
                    String value = ((IcyInfo) entry).title;
                    try {
                        // Parenthesised and bracketed parts and stray brackets are removed, and
                        // "~" becomes "-". For example, "Artist - Song (Live) [HD]" becomes
                        // "Artist - Song  ".
                        String cleaned = value.replaceAll("\\(.+?\\)", "").replace("(", "").replace(")", "")
                                .replaceAll("\\[.+?]", "").replace("[", "").replace("]", "").replace("~", "-");
                        // A title without any dash cannot be split into artist and song, so the
                        // default text is used.
                        if (!cleaned.contains("-")) {
                            streamTitle = getResources().getString(2131886651);
                        } else {
                            Locale locale = Locale.US;
                            // After lowercasing, the quote and ".mp3" are dropped, commas gain a
                            // space, and each dash is padded and then collapsed. For example,
                            // "artist -song" becomes "artist - song".
                            String song = trimDashes(cleaned.toLowerCase(locale).replace(".mp3", "").replace("\"", "")
                                    .replace(",", ", ").replace(" -", " - ").replace("- ", " - ")
                                    .replaceAll(" +", " ").replaceAll("-+", "-"));
                            // Splitting on the padded dash comes first. Fewer than two parts means
                            // the separator was a bare dash, so the text is split on "-" instead.
                            String[] songParts = song.split(" - ");
                            if (songParts.length < 2) {
                                // A bare dash split can give more than two parts. The checks below
                                // then use only the first two.
                                songParts = song.split("-");
                            } else if (songParts.length >= 3) {
                                // Contar los guiones de la primera parte
                                String firstPart = songParts[0];
                                int dashCount = 0;
                                if (firstPart != null && firstPart.length() != 0) {
                                    int from = 0;
                                    while (true) {
                                        int indexOf = firstPart.indexOf("-", from);
                                        if (indexOf == -1) {
                                            break;
                                        }
                                        dashCount++;
                                        from = 1 + indexOf;
                                    }
                                }
                                // With three or more parts, a first part holding more than two
                                // dashes, or repeating or containing the second, is treated as a
                                // prefix and the parts shift left. For example, ["news", "news",
                                // "song"] becomes ["news", "song", "song"].
                                if (dashCount > 2
                                        || songParts[0].toLowerCase(locale).replace(" ", ".").trim().equals(songParts[1].toLowerCase(locale).replace(" ", ".").trim())
                                        || songParts[0].toLowerCase(locale).replace(" ", "").trim().equals(songParts[1].toLowerCase(locale).replace(" ", "").trim())
                                        || songParts[0].toLowerCase(locale).replace(" ", ".").trim().contains(songParts[1].toLowerCase(locale).replace(" ", ".").trim())
                                        || songParts[0].toLowerCase(locale).replace(" ", "").trim().contains(songParts[1].toLowerCase(locale).replace(" ", "").trim())
                                        || songParts[1].toLowerCase(locale).replace(" ", ".").trim().contains(songParts[0].toLowerCase(locale).replace(" ", ".").trim())
                                        || songParts[1].toLowerCase(locale).replace(" ", "").trim().contains(songParts[0].toLowerCase(locale).replace(" ", "").trim())) {
                                    songParts[0] = songParts[1];
                                    songParts[1] = songParts[2];
                                }
                            }

                            if (songParts.length >= 2) {
                                // Removes a tail that starts with a dash, a digit and a comma. For
                                // example, "song-1,extra" becomes "song".
                                songParts[1] = songParts[1].replaceAll("-\\d,.*$", "");
                                songParts[0] = trimDashes(songParts[0]);
                                songParts[1] = trimDashes(songParts[1]);
                                // Rejected: both parts equal, ignoring spaces or dots; a first
                                // part of "hi" with a second starting "fi"; an artist of
                                // "desconocido" or "unknown"; or an artist shorter than two
                                // characters. A rejected pair falls back to the default text.
                                if (!songParts[0].toLowerCase(locale).replace(" ", ".").equals(songParts[1].toLowerCase(locale).replace(" ", "."))
                                        && !songParts[0].toLowerCase(locale).replace(" ", "").equals(songParts[1].toLowerCase(locale).replace(" ", ""))
                                        && (!songParts[0].toLowerCase(locale).equals("hi") || !songParts[1].toLowerCase(locale).startsWith("fi"))
                                        && !songParts[0].toLowerCase(locale).equals("desconocido")
                                        && !songParts[0].toLowerCase(locale).equals("unknown")
                                        && songParts[0].length() >= 2) {
                                    song = trimDashes(songParts[0] + " - " + songParts[1]);
                                } else {
                                    song = getResources().getString(2131886651);
                                }
                            }

                            // Descartar títulos que contienen el nombre de la emisora
                            boolean containsStationName = song.toLowerCase(locale).contains(currentStation.name.toLowerCase(locale).trim())
                                    || song.toLowerCase(locale).replace(" ", "").contains(currentStation.name.toLowerCase(locale).replace(" ", "").trim())
                                    || song.toLowerCase(locale).replace(" ", ".").contains(currentStation.name.toLowerCase(locale).replace(" ", ".").trim());
                            // A title containing the station name, compared with spaces kept,
                            // removed or turned into dots, is treated as station branding and
                            // replaced by the default text. The result is capitalized after the
                            // listed delimiters, with " Y " and " X " lowered.
                            streamTitle = AppConfig.capitalize(containsStationName ? getResources().getString(2131886651) : song,
                                    '.', ',', ' ', '/', '¿', '¡', '-', '(').replace(" Y ", " y ").replace(" X ", " x ");
                            // Checked again after capitalization, so a default or malformed result
                            // never passes as a song title.
                            if (!streamTitle.contains("-")) {
                                streamTitle = getResources().getString(2131886651);
                            }
                        }
                    } catch (Exception e) {
                        AnalyticsTracker.getInstance(getApplicationContext());
                        AnalyticsTracker.logException(e);
                        streamTitle = getResources().getString(2131886651);
                    }

                    // Only a real and changed title is published here. The break sets the flag so
                    // the fallback block below does not run.
                    if (!streamTitle.equals(getResources().getString(2131886651)) && !streamTitle.equals(currentSongTitle)) {
                        currentSongTitle = streamTitle;
                        // The DeferredCall runs on the main looper 300 ms later.
                        new Handler(getMainLooper()).postDelayed(new DeferredCall(this, 22), 300L);
                        broadcastStateChange();
                        broadcastNotificacion = true;
                        break searchTitle;
                    }
                    break;
                }
            }
            broadcastNotificacion = false;
        }

        // Reached when no IcyInfo entry existed, when the title fell back to the default text, or
        // when the title is unchanged. Only a real change of the shown text clears song artwork
        // and refreshes the notification.
        if (!broadcastNotificacion && !currentSongTitle.equals(streamTitle)) {
            currentSongTitle = streamTitle;
            cachedLogoBitmap = null;
            currentArtUrl = null;
            notifyOrigin("Notificacion.Origen.On.Metadata");
            broadcastStateChange();
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    // MediaBrowserService
    @Override
    public final IBinder onBind(Intent intent) {
        // Media browser clients get the MediaBrowserServiceCompat binder. Any other bind gets the
        // app's own PlaybackBinder.
        if ("android.media.browse.MediaBrowserService".equals(intent.getAction())) {
            return super.onBind(intent);
        }

        return binder;
    }

    /**
     * Sets up receivers, notification actions, the media session, locks and the HTTP factory. It
     * then clears a notification left by an earlier run that never reached onDestroy, restores the
     * last station, and resumes a pending sleep timer. The order matters: updatePlaybackState and
     * updateMediaMetadata need mediaSession, and setCurrentStation needs the resources and fields
     * created earlier.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        UsageMonitor.getInstance().register(getApplicationContext(), "Origen.Monitor.Servicio");
        // The same eight filters are registered on every version. Only the registration call
        // differs from API 34.
        if (Build.VERSION.SDK_INT >= 34) {
            ReceiverUtils.registerHeadsetReceiver(this, headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
            ReceiverUtils.registerBluetoothReceiver(this, bluetoothReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
            ReceiverUtils.registerUrlReceiver(this, urlReceiver, new IntentFilter("Servicio.Url.Obtenida.Desde.Lista.Multimedia"));
            ReceiverUtils.registerAudioFocusReceiver(this, audioFocusReceiver, new IntentFilter("Servicio.Notificar.Usar.AudioFocus"));
            ReceiverUtils.registerPlayPauseReceiver(this, playPauseReceiver, new IntentFilter("Servicio.PlayPause.Emisora"));
            ReceiverUtils.registerNotificationUpdateReceiver(this, notificationUpdateReceiver, new IntentFilter("Servicio.Actualizar.Notificacion"));
            ReceiverUtils.registerFavoriteReceiver(this, favoriteReceiver, new IntentFilter("Servicio.Marcar.Emisora.Favorita"));
            ReceiverUtils.registerStationsUpdatedReceiver(this, stationsUpdatedReceiver, new IntentFilter("Activity.FinProceso.Actualizar.Emisoras"));
        } else {
            registerReceiver(headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
            registerReceiver(urlReceiver, new IntentFilter("Servicio.Url.Obtenida.Desde.Lista.Multimedia"));
            registerReceiver(audioFocusReceiver, new IntentFilter("Servicio.Notificar.Usar.AudioFocus"));
            registerReceiver(playPauseReceiver, new IntentFilter("Servicio.PlayPause.Emisora"));
            registerReceiver(notificationUpdateReceiver, new IntentFilter("Servicio.Actualizar.Notificacion"));
            registerReceiver(favoriteReceiver, new IntentFilter("Servicio.Marcar.Emisora.Favorita"));
            registerReceiver(stationsUpdatedReceiver, new IntentFilter("Activity.FinProceso.Actualizar.Emisoras"));
        }

        // Each action key maps to an icon, a label and a PendingIntent back to this service.
        // showNotification looks actions up by these keys and onStartCommand handles them.
        this.notificationHelper = NotificationManagerCompat.from(getApplicationContext());
        final HashMap<String, NotificationCompat.Action> notificationActions1 = new HashMap<>();

        notificationActions1.put("com.google.android.exoplayer.play", new NotificationCompat.Action(
                2131231140,
                "play",
                createServicePendingIntent("com.google.android.exoplayer.play")));

        notificationActions1.put("com.google.android.exoplayer.pause", new NotificationCompat.Action(
                2131231139,
                "pause",
                createServicePendingIntent("com.google.android.exoplayer.pause")));

        notificationActions1.put("Notificacion.Accion.Marca.Favorito", new NotificationCompat.Action(
                2131231137,
                "Like it",
                createServicePendingIntent("Notificacion.Accion.Marca.Favorito")));

        notificationActions1.put("Notificacion.Accion.Desmarca.Favorito", new NotificationCompat.Action(
                2131231136,
                "Unlike it",
                createServicePendingIntent("Notificacion.Accion.Desmarca.Favorito")));

        notificationActions1.put("Notificacion.Accion.Cerrar", new NotificationCompat.Action(
                2131231133,
                "Close",
                createServicePendingIntent("Notificacion.Accion.Cerrar")));

        this.notificationActions = notificationActions1;
        this.metadataBuilder = new MediaMetadataCompat.Builder();
        // Starts as an empty snapshot, so the first updateMediaMetadata call has something to
        // compare against.
        StationInfo metadata = new StationInfo();
        metadata.name = null;
        metadata.id = null;
        metadata.url = null;
        metadata.genre = null;
        metadata.logo = null;
        lastMetadata = metadata;

        // Crear la sesión multimedia y entregar su token al servicio
        mediaSession = new MediaSessionCompat(getApplicationContext(), "LogmiRadio");
        MediaSessionCompat.Token token = mediaSession.getSessionToken();
        // Handing the token to MediaBrowserServiceCompat lets connecting browser clients reach
        // this session.
        setSessionToken(token);
        updatePlaybackState(PlaybackStateCompat.STATE_NONE);
        updateMediaMetadata();

        // The session is active from creation. onDestroy deactivates it before release.
        mediaSession.setActive(true);

        // Session callbacks run on a Handler bound to the thread that runs onCreate.
        mediaSession.setCallback(new MediaSessionCallback(this), new Handler());
        bufferConfig = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // A high-performance wifi lock, held only between playUrl and releasePlayer, keeps the
        // stream running while the screen is off.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, AppConfig.getFlavor() + "_WifiLock");
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AppConfig.getFlavor() + "_miRadio:CpuLock");
        }

        // Non-reference-counted, so a single release ends the lock however many acquires came
        // before.
        cpuWakeLock.setReferenceCounted(false);

        // One shared HTTP factory sends the app's user agent and follows redirects between http
        // and https. playUrl updates its headers for each station.
        DefaultHttpDataSource.Factory tempDataSourceFactory = new DefaultHttpDataSource.Factory();
        tempDataSourceFactory.setUserAgent(Constants.USER_AGENT);
        tempDataSourceFactory.setAllowCrossProtocolRedirects(true);
        dataSourceFactory = tempDataSourceFactory;

        sessionCallback = new ServiceHolder(this);

        sourceLoader = new SearchState(new TaggedHolder(this, 18));

        // Si el servicio no se detuvo correctamente, quitar la notificación previa
        SettingsManager settings = SettingsManager.getInstance();
        Context applicationContext = getApplicationContext();
        // A flag of false means the last run never reached onDestroy, so the previous notification
        // is removed. The stored value is read once and cached in SettingsManager, defaulting to
        // true.
        if (settings.serviceStoppedOk == null) {
            settings.serviceStoppedOk = AppPreferences.get(applicationContext).getBoolean("ServicioDetenidoOK", true);
        }
        if (!settings.serviceStoppedOk) {
            stopNotificationForeground(Boolean.TRUE, Boolean.TRUE);
        }

        SettingsManager settings2 = SettingsManager.getInstance();
        Context applicationContext2 = getApplicationContext();
        // The flag is set to false for this run. onDestroy sets it back to true, so a missing
        // onDestroy is seen on the next start.
        settings2.serviceStoppedOk = Boolean.FALSE;
        AppPreferences.get(applicationContext2).edit().putBoolean("ServicioDetenidoOK", false).apply();
        // Passing true restores the logo saved on disk instead of loading it from the network at
        // start.
        setCurrentStation(SettingsManager.getInstance().getLastStation(getApplicationContext()), true);
        setPlaybackState("Reproductor.Estado.Inicial");
        // A sleep timer that outlived the service resumes with the time left. For example, an end
        // time 600000 ms after now restarts a 600000 ms countdown with the stored values kept. A
        // timer already past its end is cleared and shown as ApagadoAutomatico.
        if (((SesionApp) getApplicationContext()).sleepTimerActive) {
            long sleepTimerTimeMillis = ((SesionApp) getApplicationContext()).sleepTimerEndMillis - Calendar.getInstance().getTimeInMillis();
            if (sleepTimerTimeMillis > 0L) {
                startSleepTimer(true, sleepTimerTimeMillis);
                return;
            }
            ((SesionApp) getApplicationContext()).sleepTimerActive = false;
            setPlaybackState("Reproductor.Estado.ApagadoAutomatico");
        }
    }

    /**
     * Saves the last station and its logo, marks a clean stop, and then tears down in order:
     * timers, notification foreground, player, session, network monitor and receivers. Logo write
     * failures are ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (currentStation != null) {
            FavoritesManager.getInstance().setPlaying(currentStation, Boolean.FALSE);
            SettingsManager.getInstance().saveLastStation(getApplicationContext(), currentStation);

            new File(getFilesDir() + "/Emisoras").mkdirs();
            try {
                FileOutputStream fOut = new FileOutputStream(getFilesDir() + "ultimologo.png");
                // PNG is lossless, so the quality value 100 has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                /* Ignore */
            }
        }

        SettingsManager settings = SettingsManager.getInstance();
        Context applicationContext = getApplicationContext();
        // Passing true removes the foreground state and, from API 33, the notification too.
        Boolean stopped = settings.serviceStoppedOk = Boolean.TRUE;
        AppPreferences.get(applicationContext).edit().putBoolean("ServicioDetenidoOK", true).apply();
        setPlaybackState("Reproductor.Estado.Inicial");
        if (volumeRampTimer != null) {
            volumeRampTimer.cancel();
            volumeRampTimer = null;
        }

        cancelReconnectTimer();
        cancelLoadingTimer();
        stopNotificationForeground(stopped, Boolean.FALSE);
        cancelSleepTimer();
        releasePlayer();

        // Liberar la sesión multimedia
        mediaSession.setActive(false);
        // Released after being made inactive, so controllers see the session end before it goes
        // away.
        mediaSession.release();
        UsageMonitor.getInstance().unregister("Origen.Monitor.Servicio");

        // unregisterReceiver throws for a receiver never registered, so this list must match the
        // registrations in onCreate.
        unregisterReceiver(urlReceiver);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(bluetoothReceiver);
        unregisterReceiver(audioFocusReceiver);
        unregisterReceiver(playPauseReceiver);
        unregisterReceiver(notificationUpdateReceiver);
        unregisterReceiver(favoriteReceiver);
        unregisterReceiver(stationsUpdatedReceiver);
    }

    /**
     * Handles media buttons and the notification and alarm actions. START_STICKY lets the system
     * restart the service with a null intent, which the null check covers.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Media buttons sent through the manifest's MediaButtonReceiver reach the session callback.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        // Each action is tested separately, so an intent runs the handler of the one action it
        // carries.
        if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            if (action.equals("com.google.android.exoplayer.play")) {
                ((SesionApp) getApplicationContext()).notificationVisible = true;
                togglePlayback(getClass().getSimpleName());
            }

            // Play and pause both call togglePlayback: it starts when there is no player and stops
            // otherwise.
            if (action.equals("com.google.android.exoplayer.pause")) {
                ((SesionApp) getApplicationContext()).notificationVisible = true;
                togglePlayback(getClass().getSimpleName());
            }

            // Close stops playback and removes the notification. Swipe only records that the
            // notification is gone.
            if (action.equals("Notificacion.Accion.Cerrar")) {
                ((SesionApp) getApplicationContext()).notificationVisible = false;
                stopPlayback();
                stopNotificationForeground(Boolean.TRUE, Boolean.TRUE);
            }

            if (action.equals("Notificacion.Accion.Swipe")) {
                ((SesionApp) getApplicationContext()).notificationVisible = false;
            }

            // Mark and unmark both toggle. showNotification offers the one that matches the
            // current favorite state.
            if (action.equals("Notificacion.Accion.Marca.Favorito")) {
                ((SesionApp) getApplicationContext()).notificationVisible = true;
                if (currentStation == null) {
                    AnalyticsTracker.getInstance(getApplicationContext());
                    AnalyticsTracker.logException(new Exception("Reproductor.onStartCommand() -> Notificacion_ACTION_MARCA_FAVORITO -> Emisora() == NULL"));
                } else {
                    FavoritesManager.getInstance().toggleFavorite(getApplicationContext(), currentStation);
                }
            }

            if (action.equals("Notificacion.Accion.Desmarca.Favorito")) {
                ((SesionApp) getApplicationContext()).notificationVisible = true;
                if (currentStation == null) {
                    AnalyticsTracker.getInstance(getApplicationContext());
                    AnalyticsTracker.logException(new Exception("Reproductor.onStartCommand() -> Notificacion_ACTION_DESMARCA_FAVORITO -> Emisora() == NULL"));
                } else {
                    FavoritesManager.getInstance().toggleFavorite(getApplicationContext(), currentStation);
                }
            }

            // alarmMode is set before playStation so startPlayback lowers the volume and playUrl
            // loops the stream. When enabled, the next alarm is scheduled right away.
            if (action.equals("Servicio.Action.Iniciar.Despertador")) {
                alarmMode = true;
                Station em = SettingsManager.getInstance().getAlarmStation(getApplicationContext());
                if (AlarmHelper.isEnabled(getApplicationContext())) {
                    AlarmHelper.scheduleNext(getApplicationContext());
                }
                playStation(em);
            }
        }

        // The system recreates the service after it is killed, and onCreate then restores station
        // and sleep state.
        return START_STICKY;
    }

    /**
     * Answers media browser requests. The root lists the station groups, and each group lists its
     * stations or categories. If the featured list is empty and no load is running, a load starts
     * and the request stays open in pendingResult. Any exception is logged and answered with an
     * empty list.
     */
    @Override
    public final void onLoadChildren(final String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Detaching lets the result be sent after this method returns. MediaBrowserServiceCompat
        // would throw if neither detach nor sendResult had been called.
        result.detach();
        try {
            // The root has Destacadas, Favoritas and, unless AppConfig.hasNoLocalStations(),
            // Locales. Flag 1 marks a browsable entry and 2 a playable one.
            if (parentId.equals("Raiz")) {
                ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

                // Mostrar: Destacadas
                String cadena9 = normalizeSpanishCase(getResources().getString(2131886422));
                MediaDescriptionCompat description9 = new MediaDescriptionCompat.Builder().setMediaId("Destacadas").setTitle(cadena9).build();
                mediaItems.add(new MediaBrowserCompat.MediaItem(description9, 1)); // Tiene hijos

                if (!AppConfig.hasNoLocalStations()) {
                    // Mostrar: Locales
                    String cadena2 = normalizeSpanishCase(getResources().getString(2131886428));
                    MediaDescriptionCompat description2 = new MediaDescriptionCompat.Builder().setMediaId("Locales").setTitle(cadena2).build();
                    mediaItems.add(new MediaBrowserCompat.MediaItem(description2, 1)); // Tiene hijos
                }

                // Mostrar: Favoritas
                String cadena3 = normalizeSpanishCase(getResources().getString(2131886426));
                MediaDescriptionCompat description3 = new MediaDescriptionCompat.Builder().setMediaId("Favoritas").setTitle(cadena3).build();
                mediaItems.add(new MediaBrowserCompat.MediaItem(description3, 1)); // Tiene hijos

                result.sendResult(mediaItems);
                return;
            }

            // En caso de seleccionar una de las opciones disponibles.
            requestedParentId = parentId;
            // The request is kept before the load check so it can be answered once the lists
            // exist.
            pendingResult = result;

            // The load starts only when featured stations are empty and neither reload nor refresh
            // runs. If a load is already running, the empty lists are answered immediately below.
            boolean empty = FavoritesManager.getInstance().featuredStations.isEmpty();
            if (empty) {
                FavoritesManager.getInstance();
                if (!FavoritesManager.isReloading && !FavoritesManager.refreshRunning) {
                    // Las listas aún no están cargadas: iniciar su carga
                    FavoritesManager.getInstance();
                    // Stored stations are parsed by a RadioUpdateTask that replaces any earlier
                    // one. A network refresh also runs when StationSync asks for it. Without
                    // stored data, a full load is started. All three paths leave the request open.
                    if (FavoritesManager.hasStoredStations(getApplicationContext())) {
                        FavoritesManager manager = FavoritesManager.getInstance();
                        Context applicationContext = getApplicationContext();
                        if (!FavoritesManager.isReloading) {
                            Future stationsTask = manager.loadFuture;
                            if (stationsTask != null) {
                                stationsTask.cancel(true);
                            }
                            RadioUpdateTask task = new RadioUpdateTask(manager, applicationContext, 0);
                            manager.loadFuture = manager.executor.submit(task);
                        }

                        if (StationSync.shouldRefresh(getApplicationContext())) {
                            FavoritesManager.getInstance().loadStations(getApplicationContext(), false);
                            return;
                        }
                        return;
                    }
                    FavoritesManager.getInstance().loadStations(getApplicationContext(), true);
                    return;
                }
            }

            // Each branch builds items from the FavoritesManager lists as they are now, and an
            // empty list gives an empty answer.
            ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            switch (requestedParentId) {
                case "Destacadas": {
                    ArrayList featured = FavoritesManager.getInstance().featuredStations;
                    int size = featured.size();
                    for (int index = 0; index < size; index++) {
                        Station ver = (Station) featured.get(index);
                        Uri atrvalue = Uri.parse(ver.getLogoUrl());

                        String each1 = ver.name; // Título (Nombre Emisora)
                        String cadena5 = ver.description; // Descripción
                        String cadena6 = ver.id; // mediaId

                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(cadena6).setTitle(each1).setSubtitle(cadena5).setIconUri(atrvalue).build();
                        mediaItems.add(new MediaBrowserCompat.MediaItem(description, 2)); // Es reproducible
                    }
                    break;
                }

                case "Locales": {
                    ArrayList categories = FavoritesManager.getInstance().categories;
                    int size = categories.size();
                    for (int index = 0; index < size; index++) {
                        StationGroup each = (StationGroup) categories.get(index);
                        String arrayTitle = normalizeSpanishCase(each.name);
                        // Remover caracteres especiales (tildes, 'ñ')
                        String result2 = Normalizer.normalize(each.name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                        // The media id is the category name with accents removed by NFD
                        // decomposition. For example, "Cádiz" becomes "Cadiz". The default branch
                        // matches ids with the same transform.
                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(result2).setTitle(arrayTitle).build();
                        mediaItems.add(new MediaBrowserCompat.MediaItem(description, 1)); // Tiene hijos
                    }
                    break;
                }

                case "Favoritas": {
                    ArrayList favorites = FavoritesManager.getInstance().favoriteStations;
                    int size = favorites.size();
                    for (int index = 0; index < size; index++) {
                        Station ver = (Station) favorites.get(index);
                        Uri atrvalue = Uri.parse(ver.getLogoUrl());

                        String each1 = ver.name; // Título (Nombre Emisora)
                        String cadena5 = ver.description; // Descripción
                        String cadena6 = ver.id; // mediaId

                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(cadena6).setTitle(each1).setSubtitle(cadena5).setIconUri(atrvalue).build();
                        mediaItems.add(new MediaBrowserCompat.MediaItem(description, 2)); // Es reproducible
                    }
                    break;
                }

                // Any other id is taken as a category id. With no match the empty StationList
                // stays, and the answer is an empty list.
                default: {
                    FavoritesManager manager = FavoritesManager.getInstance();
                    ArrayList variableCategoriaEmisoras = new StationList();
                    ArrayList categories = manager.categories;
                    int categoryCount = categories.size();
                    int categoryIndex = 0;
                    while (categoryIndex < categoryCount) {
                        StationGroup each = (StationGroup) categories.get(categoryIndex);
                        categoryIndex++;
                        // Remover caracteres especiales (tildes, 'ñ')
                        if (Normalizer.normalize(each.name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").equals(parentId)) {
                            variableCategoriaEmisoras = each.stations;
                            break;
                        }
                    }

                    // Stations of the matched category become playable items, with the station id
                    // as media id and the description as subtitle.
                    int size = variableCategoriaEmisoras.size();
                    for (int index = 0; index < size; index++) {
                        Station ver = (Station) variableCategoriaEmisoras.get(index);
                        Uri atrvalue = Uri.parse(ver.getLogoUrl());

                        String each1 = ver.name; // Título (Nombre Emisora)
                        String cadena5 = ver.description; // Descripción
                        String cadena6 = ver.id; // mediaId

                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(cadena6).setTitle(each1).setSubtitle(cadena5).setIconUri(atrvalue).build();
                        mediaItems.add(new MediaBrowserCompat.MediaItem(description, 2)); // Es Reproducible
                    }
                    break;
                }
            }

            // Guardar cambios y mostrar elementos
            result.sendResult(mediaItems);
        } catch (Exception e) {
            // Failures still send a result, so the browser client is never left waiting.
            AnalyticsTracker.getInstance(getApplicationContext());
            AnalyticsTracker.logException(e);
            result.sendResult(new ArrayList<>());
        }
    }

    /**
     * Maps player states onto this service's state machine. State 2 enters loading. State 3 either
     * confirms playback, starts the football delay or stops. State 4 restarts the stream. Other
     * states only clear wasPlaying.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        // Cleared on every callback, so wasPlaying describes only the current rebuffer.
        wasPlaying = Boolean.FALSE;
        if (state != 2) {
            // Playback counts as started only when the player is ready, wants to play and has no
            // suppression reason.
            if (state == 3) {
                ExoPlayer exoPlayer = player;
                if (exoPlayer != null && exoPlayer.getPlaybackState() == 3 && exoPlayer.getPlayWhenReady()) {
                    if (exoPlayer.getPlaybackSuppressionReason() == 0) {
                        onPlaybackStarted();
                        return;
                    }
                }

                // In football mode the ready but silent stream waits pausedMillis before playing.
                // cancelReconnectTimer also clears pausePending before the new countdown is
                // created.
                if (pausePending) {
                    cancelLoadingTimer();
                    cancelReconnectTimer();
                    reconnectTimer = new PlaybackCountDownTimer(this, pausedMillis, 1).start();
                    return;
                }

                // Ready but neither playing nor waiting, for example because playback is
                // suppressed, ends in a full stop.
                stopPlayback();
                return;
            }

            // An ended stream is restarted from scratch through startPlayback, without counting a
            // retry.
            if (state == 4) {
                startPlayback();
            }
        } else {
            // A rebuffer while playing is remembered so the status text hides the retry prefix. A
            // second buffering callback while already loading does not restart the loading
            // countdown.
            if (playbackState.equals("Reproductor.Estado.Reproduciendo")) {
                wasPlaying = Boolean.TRUE;
            }

            if (!playbackState.equals("Reproductor.Estado.Cargando")) {
                startLoading();
            }
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    /**
     * A null message becomes "Error Desconocido", which is not the wifi-only message, so it is
     * still retried.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        handlePlaybackError(playbackException.getMessage() != null ? playbackException.getMessage() : "Error Desconocido");
    }

    @Override
    public final void onMediaMetadataChanged(com.google.android.exoplayer2.MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    /**
     * Reads bitrate and sample rate from the first track of the first group. A missing group or
     * track throws, and the exception is only logged. A value of -1 shows the placeholder string.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {
        try {
            int bitRate = tracks.getGroups().get(0).getTrackFormat(0).bitrate;
            int samplingRate = tracks.getGroups().get(0).getTrackFormat(0).sampleRate;
            if (bitRate == -1) {
                bitrateText = getString(2131886573);
            } else {
                // Integer kilobits: 128000 gives "128Kbps". The sample rate keeps decimals: 44100
                // gives "44.1Khz" and 48000 gives "48.0Khz".
                bitrateText = ((int) (bitRate / (double) 1000) + "Kbps");
            }

            if (samplingRate == -1) {
                sampleRateText = getString(2131886573);
            } else {
                sampleRateText = (samplingRate / (double) 1000 + "Khz");
            }
        } catch (Exception e) {
            Log.e("LogmiRadio", e.toString());
        }
    }

    /**
     * Builds a snapshot of station name, title, album, artwork URI and bitmap, and pushes new
     * session metadata only when it differs from the last snapshot. Any exception is logged and
     * the session keeps its previous metadata.
     */
    public final void updateMediaMetadata() {
        try {
            String artist;
            if (hasCurrentStation()) {
                artist = currentStation.name;
            } else {
                artist = getResources().getString(2131886606);
            }

            // Passing compareTitle true keeps loading percentages and countdowns out of the title,
            // so those ticks do not change the snapshot.
            String title = getStatusText(false, true);
            String album = getResources().getString(2131886140);
            String subtitle = artist;

            String artworkUri;
            if (hasCurrentStation()) {
                artworkUri = currentStation.getLogoUrl();
                // The song artwork URL replaces the station logo URL only when playing with song
                // info enabled and a URL is set. onMetadata sets it to null when it falls back.
                if (playbackState.equals("Reproductor.Estado.Reproduciendo") && SettingsManager.getInstance().isShowSongInfo(getApplicationContext())) {
                    if (currentArtUrl != null) {
                        artworkUri = currentArtUrl;
                    }
                }
            } else {
                artworkUri = "";
            }

            Bitmap mediaArt = getArtwork();
            StationInfo metadata = new StationInfo();
            metadata.name = artist;
            metadata.id = title;
            metadata.url = album;
            metadata.genre = artworkUri;
            metadata.logo = mediaArt;

            // Every key is rewritten on the shared builder, so no value from an earlier station
            // survives in the new metadata.
            if (!lastMetadata.equals(metadata)) {
                // The value -1 marks the stream as having no known length.
                metadataBuilder.putLong("android.media.metadata.DURATION", -1L);
                metadataBuilder.putString("android.media.metadata.ALBUM", album);
                metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", mediaArt);
                metadataBuilder.putString("android.media.metadata.ALBUM_ARTIST", artist);
                metadataBuilder.putString("android.media.metadata.ALBUM_ART_URI", artworkUri);
                metadataBuilder.putBitmap("android.media.metadata.ART", mediaArt);
                metadataBuilder.putString("android.media.metadata.ARTIST", artist);
                metadataBuilder.putString("android.media.metadata.ART_URI", artworkUri);
                metadataBuilder.putBitmap("android.media.metadata.DISPLAY_ICON", mediaArt);
                metadataBuilder.putString("android.media.metadata.DISPLAY_ICON_URI", artworkUri);
                metadataBuilder.putString("android.media.metadata.DISPLAY_SUBTITLE", subtitle);
                metadataBuilder.putString("android.media.metadata.DISPLAY_TITLE", title);
                metadataBuilder.putString("android.media.metadata.TITLE", title);

                mediaSession.setMetadata(metadataBuilder.build());
            }

            // Stored even when unchanged, so the next comparison always uses the latest snapshot.
            lastMetadata = metadata;
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext());
            AnalyticsTracker.logException(e);
            Log.e("LogmiRadio", "Error en Reproductor.ActualizarMetadata: " + e);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
