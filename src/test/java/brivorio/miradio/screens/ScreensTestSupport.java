package brivorio.miradio.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.playback.PlaybackBinder;
import app.playback.RadioService;
import model.Station;
import server.ListScrambler;
import settings.SettingsManager;

/**
 * What the screen tests share: settings read afresh from the preferences, and the playback
 * service the screens bind to.
 */
final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    /** Drops the cached SettingsManager, as a new process would. */
    static void restartSettings() throws Exception {
        // The field is read by name through reflection; renaming "instance" makes this throw
        // NoSuchFieldException.
        Field instance = SettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Creates the real playback service and hands its binder to every bindService of the screens. */
    static RadioService bindPlaybackService() {
        Application app = RuntimeEnvironment.getApplication();
        RadioService service = Robolectric.setupService(RadioService.class);
        // Every bindService to RadioService then receives a PlaybackBinder wrapping this one
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), new PlaybackBinder(service));
        return service;
    }

    static Station station(String id, String name, String country) {
        Station station = new Station();
        station.id = id;
        station.name = name;
        station.country = country;
        // The stream URL is stored in the form encodedStreamUrl holds, through
        // ListScrambler.scramble. It points at port 1 on loopback.
        station.encodedStreamUrl = ListScrambler.scramble("http://127.0.0.1:1/" + id);
        station.logoUrl = "http://127.0.0.1:1/" + id + ".png";
        return station;
    }

    static void idle() {
        // Runs only the main-looper tasks already due; it does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
