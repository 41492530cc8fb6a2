/*
 * Tests the station search screens over a flat list of three stations whose names and countries
 * carry accents, one of which is also a favourite. search sets the query, and waitForList pumps
 * the main looper while the background filter and list differ finish. The tests check filtering,
 * tapping a result, and that the station picked for the alarm is the one the alarm screen shows.
 */
package brivorio.miradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.playback.RadioService;
import app.radio.FavoritesManager;
import brivorio.miradio.activities.ActivityBuscador;
import brivorio.miradio.activities.ActivityBuscadorDespertador;
import brivorio.miradio.activities.ActivityDespertador;
import model.Station;
import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    Application app;
    RadioService service;

    @Before
    public void storedLists() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreensTestSupport.restartSettings();
        service = ScreensTestSupport.bindPlaybackService();
        FavoritesManager favorites = FavoritesManager.getInstance();
        // The singleton lives across tests, so both lists are emptied before the three stations
        // are added.
        favorites.flatList.clear();
        favorites.favoritas.clear();
        favorites.flatList.add(ScreensTestSupport.station("1", "Radio Éxito", "Colombia"));
        favorites.flatList.add(ScreensTestSupport.station("2", "Rock FM", "España"));
        favorites.flatList.add(ScreensTestSupport.station("3", "La Cúmbia Stéreo", "Perú"));
        // The favourite is a separate object that shares id "2" with the Rock FM entry in the flat
        // list.
        favorites.favoritas.add(ScreensTestSupport.station("2", "Rock FM", "España"));
    }

    static void search(ActivityBuscador screen, String text) {
        screen.searchView.setQuery(text, false);
        waitForList();
    }

    static void waitForList() {
        // The filter and the differ work on background threads and post back to the main thread.
        for (int i = 0; i < 20; i++) {
            ScreensTestSupport.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so callers need not declare
                // InterruptedException.
                throw new RuntimeException(e);
            }
        }
        ScreensTestSupport.idle();
    }

    @Test
    public void typingFiltersIgnoringCaseAndAccentsEmptyShowsAllAndNoMatchShowsTheRequestButton() {
        ActivityBuscador screen = Robolectric.buildActivity(ActivityBuscador.class).setup().get();
        waitForList();
        assertEquals(3, screen.stationAdapter.getItemCount());

        // "EXITO" matches "Radio Éxito", and "cumbia" matches "La Cúmbia Stéreo", so case and
        // accents are ignored. "españa" matches Rock FM through its country, not its name.
        search(screen, "EXITO");
        assertEquals(1, screen.stationAdapter.getItemCount());
        assertEquals("1", screen.stationAdapter.differ.getCurrentList().get(0).id);

        search(screen, "cumbia");
        assertEquals("3", screen.stationAdapter.differ.getCurrentList().get(0).id);

        search(screen, "españa");
        assertEquals("2", screen.stationAdapter.differ.getCurrentList().get(0).id);

        search(screen, "");
        assertEquals(3, screen.stationAdapter.getItemCount());
        // containerLayout stays hidden while there are results and appears only when no station
        // matches.
        assertEquals(View.GONE, screen.containerLayout.getVisibility());

        search(screen, "jazz");
        assertEquals(0, screen.stationAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.containerLayout.getVisibility());
    }

    @Test
    public void tappingAResultPlaysItClosesTheScreenAndAnnouncesTheStation() {
        List<Intent> announced = new ArrayList<>();
        // The receiver counts the "Activity.Seleccionar.Emisora" broadcasts that a selection
        // sends.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("Activity.Seleccionar.Emisora"), Context.RECEIVER_NOT_EXPORTED);
        ActivityBuscador screen = Robolectric.buildActivity(ActivityBuscador.class).setup().get();
        search(screen, "rock");
        // Measuring and laying out the list at 480x800 creates its child views, so child 0 exists
        // to be tapped.
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 480, 800);

        screen.recyclerView.getChildAt(0).performClick();
        ScreensTestSupport.idle();

        assertTrue(screen.isFinishing());
        // The bound service is now playing station 2, and exactly one broadcast carries "2" as its
        // Extra.
        assertEquals("2", service.currentStation.id);
        assertEquals(1, announced.size());
        assertEquals("2", announced.get(0).getStringExtra("Extra"));
    }

    @Test
    public void thePickedAlarmStationIsTheOneTheAlarmScreenShows() throws Exception {
        ActivityBuscadorDespertador picker = Robolectric.buildActivity(ActivityBuscadorDespertador.class).setup().get();
        waitForList();
        // Favourites come first, relabelled, then every station.
        assertEquals(4, picker.stationAdapter.getItemCount());
        // The query "favoritas" matches only the relabelled favourite entry.
        picker.searchView.setQuery("favoritas", false);
        waitForList();
        assertEquals(1, picker.stationAdapter.getItemCount());

        picker.onStationSelected(picker.stationAdapter.differ.getCurrentList().get(0));
        assertTrue(picker.isFinishing());

        // The cached settings are dropped so the alarm screen reads the picked station from
        // preferences.
        ScreensTestSupport.restartSettings();
        ActivityDespertador alarm = Robolectric.buildActivity(ActivityDespertador.class).setup().get();
        assertEquals("Rock FM", alarm.stationMarquee.getText().toString());
        assertEquals(View.VISIBLE, alarm.stationMarquee.getVisibility());
        assertEquals("2", SettingsManager.getInstance().getAlarmStation(app).id);
    }
}
