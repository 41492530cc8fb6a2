/*
 * Runs RadioService and its player under Robolectric against a local stream server that announces
 * TITLE. The tests check state strings, the media session, notification actions, the retries, the
 * sleep timer, football mode, audio focus and the alarm's volume ramp. Each test gets a newly
 * created service in setUp and plays a Station whose URL is scrambled the way the lists carry it.
 * waitFor then polls while it advances the main looper clock and lets real time pass, so the
 * player's threads and the handlers they post both move forward. tearDown destroys the service
 * before it stops the server.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import config.AppConfig;
import model.Station;
import server.ListScrambler;
import settings.SettingsManager;
import standin.StreamServer;

// Drives the real service and the real ExoPlayer against the local stream stand-in.
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * The title the stream server is built with; playUntilTitle waits until the service reports it
     * as the current song.
     */
    private static final String TITLE = "Queen - Bohemian Rhapsody";

    private StreamServer server;
    private ServiceController<RadioService> controller;
    private RadioService service;

    @Before
    public void setUp() throws Exception {
        server = new StreamServer(TITLE);
        // SettingsManager is a shared singleton, so each test starts with audio focus on; one test
        // turns it off and back on.
        SettingsManager.getInstance().useAudioFocus = true;
        controller = Robolectric.buildService(RadioService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.stop();
    }

    private Station station(String url) {
        Station station = new Station();
        station.id = "prueba";
        station.name = "Radio de prueba";
        station.encodedStreamUrl = ListScrambler.scramble(url); // as the lists carry it
        station.logoUrl = "http://127.0.0.1:9/logo.png";
        return station;
    }

    /**
     * With the default step, each real 10 ms sleep moves the looper clock by 10 ms, keeping the
     * two roughly in step.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10);
    }

    // Runs the main looper, moving its clock stepMillis every 10 ms, until the condition holds (at most 20 s).
    private static boolean waitFor(BooleanSupplier condition, long stepMillis) throws InterruptedException {
        // The deadline uses the wall clock, so a condition that never holds costs about 20 s and
        // returns false, which the callers turn into an assertion failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs whatever the player's threads have posted to the main looper, and the
            // sleep gives those threads real time. With a step of 100, each pass moves the looper
            // clock 100 ms, so a 5 s delay is reached after about 50 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(10);
        }
        // Checked once more, so a condition that becomes true on the last pass still returns true.
        return condition.getAsBoolean();
    }

    private void playUntilTitle() throws InterruptedException {
        service.playStation(station(server.url()));
        // Waits until the playing state and the stream's title hold together.
        assertTrue(waitFor(() -> service.playbackState.equals("Reproductor.Estado.Reproduciendo")
                && service.currentSongTitle.equals(TITLE)));
    }

    @Test
    public void playsTheStreamAndShowsItsIcyTitle() throws Exception {
        playUntilTitle();
        assertEquals(TITLE, service.getStatusText(false, false));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.mediaSession.getController().getPlaybackState().getState());
        assertEquals("128Kbps", service.bitrateText);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the id the service posts it with. While playing it
        // has three actions, and pause comes first.
        Notification notification = shadowOf(manager).getNotification(20061982);
        assertEquals(3, notification.actions.length);
        assertEquals("pause", notification.actions[0].title.toString());
    }

    @Test
    public void notificationPauseStopsAndPlayResumes() throws Exception {
        playUntilTitle();
        // The pause arrives as an intent, the way a notification button sends it. It is handled
        // during the call, so the stopped state and the released player are checked without
        // waiting.
        service.onStartCommand(new Intent("com.google.android.exoplayer.pause"), 0, 1);
        assertEquals("Reproductor.Estado.Detenido", service.playbackState);
        assertNull(service.player);
        // A new start id. Playing again builds a new player, so the test waits for the playing
        // state.
        service.onStartCommand(new Intent("com.google.android.exoplayer.play"), 0, 2);
        assertTrue(waitFor(() -> service.playbackState.equals("Reproductor.Estado.Reproduciendo")));
    }

    @Test
    public void aBrokenUrlEndsInTheErrorStateAfterTheRetries() throws Exception {
        service.playStation(station(server.brokenUrl()));
        // The player's own load retries wait on the clock, so it runs ten times faster here.
        assertTrue(waitFor(() -> service.playbackState.equals("Reproductor.Estado.Error"), 100));
        // The error message joins two of the app's strings with a single space.
        assertEquals(service.getString(2131886423) + " " + service.getString(2131886429), service.errorMessage);
        // The retry counter is back at zero once the error state is reached.
        assertEquals(0, service.retryCount);
    }

    @Test
    public void aOneMinuteSleepTimerStopsPlayback() throws Exception {
        playUntilTitle();
        service.startSleepTimer(false, 60000L);
        // Idling 61 s of looper time passes the 60000 ms timer by one second, so it fires with no
        // real waiting, and the service ends in the automatic-off state with no player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Reproductor.Estado.ApagadoAutomatico", service.playbackState);
        assertNull(service.player);
    }

    @Test
    public void footballModeStartsTheSoundAfterTheDelay() throws Exception {
        playUntilTitle();
        // These two fields are what applyFootballMode reads here. With a 5000 ms pause pending, a
        // reconnect timer must appear and the status text must start with its label.
        service.pausePending = true;
        service.pausedMillis = 5000L;
        service.applyFootballMode();
        assertTrue(waitFor(() -> service.reconnectTimer != null));
        assertTrue(service.getStatusText(false, false).startsWith(service.getString(2131886601) + ": "));
        // At 100 ms of looper time per pass, the 5 s delay is covered in about 50 passes before
        // playback resumes with play-when-ready set.
        assertTrue(waitFor(() -> service.playbackState.equals("Reproductor.Estado.Reproduciendo"), 100));
        assertTrue(service.player.getPlayWhenReady());
    }

    @Test
    public void audioFocusFollowsTheSetting() throws Exception {
        // Turned off before playStation, so starting playback must leave no audio focus request on
        // record.
        SettingsManager.getInstance().useAudioFocus = false;
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        service.playStation(station(server.url()));
        assertNull(shadowOf(audioManager).getLastAudioFocusRequest());

        // The settings screen announces the change; the player then asks for the focus.
        SettingsManager.getInstance().useAudioFocus = true;
        // The broadcast is limited to the app's own package and carries the flavor extra. Idling
        // the main looper delivers it, and after that a focus request is recorded.
        service.sendBroadcast(new Intent("Servicio.Notificar.Usar.AudioFocus").setPackage(service.getPackageName())
                .putExtra("App_Flavor", AppConfig.getFlavor()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(audioManager).getLastAudioFocusRequest());
    }

    @Test
    public void aFiredAlarmWithABrokenStreamPlaysTheToneAndRaisesTheVolumeStepByStep() throws Exception {
        SettingsManager settings = SettingsManager.getInstance();
        settings.alarmStation = station(server.brokenUrl());
        settings.alarmGradualVolume = true;
        settings.alarmVolume = 40;
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // The target is 40 percent of the maximum, rounded up. With a maximum of 15, 40*15/100.0 =
        // 6.0 gives 6. With a maximum of 16, 6.4 gives 7.
        int target = (int) Math.ceil(40 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0);
        List<Integer> volumes = new ArrayList<>();
        // The alarm settings live in the shared singleton, so the finally block restores them even
        // when an assertion fails, and later tests don't start an alarm.
        try {
            service.onStartCommand(new Intent("Servicio.Action.Iniciar.Despertador"), 0, 1);
            assertTrue(service.alarmMode);
            // The alarm intent sets alarm mode and drops the music volume to 1 before any stream
            // plays.
            assertEquals(1, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // The station's retries fail, then the bundled tone plays and the fade task starts.
            assertTrue(waitFor(() -> service.playbackState.equals("Reproductor.Estado.Reproduciendo"), 100));
            assertEquals("asset:///alarma.mp3", service.player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertFalse(service.alarmMode);
            assertNotNull(service.volumeRampTimer);
            // VolumeFadeTask raises the volume one step every 1.5 s (real time) and stops at the target.
            assertTrue(waitFor(() -> {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Records a volume only when it differs from the last one recorded, so the list
                // holds each step once, in order.
                if (volumes.isEmpty() || volumes.get(volumes.size() - 1) != volume) {
                    volumes.add(volume);
                }
                return service.volumeRampTimer == null;
            }));
        } finally {
            settings.alarmStation = null;
            settings.alarmGradualVolume = null;
            settings.alarmVolume = -1;
        }
        // The ramp needs at least three recorded levels and must end exactly on the target. The
        // message prints the sequence when this fails.
        assertTrue(volumes.toString(), volumes.size() >= 3 && volumes.get(volumes.size() - 1) == target);
        for (int i = 1; i < volumes.size(); i++) {
            // Each level is exactly one above the previous, so the ramp never skips or lowers a
            // step.
            assertEquals(volumes.toString(), volumes.get(i - 1) + 1, (int) volumes.get(i));
        }
    }
}
