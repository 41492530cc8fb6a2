/*
 * Tests ActivityPrincipal over lists placed directly into the FavoritesManager singleton instead
 * of being downloaded. Before each test the singleton is reset and filled with two featured
 * stations and one collapsed local group of two, so every test starts from the same state. launch
 * builds the activity and runs what it posts, and row fetches a row that is already laid out from
 * one of the manager's layout managers. The tests cover the tabs, the play broadcast a row tap
 * sends, the favourite heart, expanding and collapsing a group, drag reordering that persists, and
 * the side menu's targets.
 */
package brivorio.miradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.menu.DrawerMenuListener;
import app.radio.FavoritesManager;
import brivorio.miradio.R;
import config.AppConfig;
import drag.DragCallback;
import model.ListEntry;
import model.Station;
import model.StationGroup;
import storage.StationStorage;

/**
 * The main screen with station lists already stored (as a finished update leaves them).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrincipalTest {

    private Application app;
    private FavoritesManager manager;

    private static Station station(String id, String name) {
        Station station = new Station();
        station.id = id;
        station.name = name;
        station.genre = "Noticias";
        station.logoUrl = "http://127.0.0.1/" + id + ".png";
        return station;
    }

    @Before
    public void storedLists() {
        app = RuntimeEnvironment.getApplication();
        // The player service is left unbound: a tap only reaches it through its broadcast
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, AppConfig.getServiceClass()));
        // Clearing the static instance makes getInstance build a fresh manager, so lists changed
        // by an earlier test do not carry over.
        FavoritesManager.instance = null;
        manager = FavoritesManager.getInstance();
        manager.destacadas.add(station("d1", "Radio Uno"));
        manager.destacadas.add(station("d2", "Radio Dos"));
        StationGroup group = new StationGroup();
        group.name = "Madrid";
        group.stations.add(station("l1", "Local Uno"));
        group.stations.add(station("l2", "Local Dos"));
        manager.groups.add(group);
        // Grupo plegado: sus filas esperan en children
        ListEntry header = new ListEntry(group.name, "http://127.0.0.1/flag.png");
        for (Station s : group.stations) {
            header.children.add(new ListEntry(s));
        }
        // Only the header goes into groupedStations, so the local list holds one entry until the
        // group is expanded.
        manager.groupedStations.add(header);
    }

    private ActivityPrincipal launch() {
        ActivityPrincipal activity = Robolectric.buildActivity(ActivityPrincipal.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(LinearLayoutManager layout, int position) {
        View view = layout.findViewByPosition(position);
        // findViewByPosition returns null for a row that is not laid out, and the assertion
        // message names the missing position.
        assertNotNull("row " + position + " is laid out", view);
        return view;
    }

    @Test
    public void showsFeaturedLocalAndFavouriteTabsWithTheirStations() {
        ActivityPrincipal activity = launch();

        // Each pager page has its own tab: the first is featured and the last is favourites.
        assertEquals(activity.pagerAdapter.getItemCount(), activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tab_featured), activity.tabLayout.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.tab_favorites),
                activity.tabLayout.getTabAt(activity.tabLayout.getTabCount() - 1).getText());
        assertEquals(2, manager.destacadasAdapter.getItemCount());
        // Row 0 of linearLayoutFav shows the first featured station, so this layout belongs to the
        // featured list.
        assertEquals("Radio Uno", ((android.widget.TextView) row(manager.linearLayoutFav, 0)
                .findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void tappingAStationAsksTheServiceToPlayIt() {
        ActivityPrincipal activity = launch();

        // Row 1 holds d2. The loop keeps the last broadcast with the play action, and its "Extra"
        // must contain the id in quotes.
        row(manager.linearLayoutFav, 1).performClick();

        Intent play = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("Activity.Reproducir.Emisora".equals(intent.getAction())) {
                play = intent;
            }
        }
        assertNotNull(play);
        assertTrue(play.getStringExtra("Extra").contains("\"d2\""));

        // A row on its way out has no position any more: its tap plays nothing.
        int sent = shadowOf(app).getBroadcastIntents().size();
        View leaving = row(manager.linearLayoutFav, 0);
        manager.destacadas.remove(0);
        manager.destacadasAdapter.notifyItemRemoved(0);
        leaving.performClick();
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void theHeartAddsAndRemovesAFavourite() {
        launch();
        View heart = row(manager.linearLayoutFav, 0).findViewById(R.id.imageView_favorite);

        // The first tap adds d1 both to favoritas in memory and to storage. The heart is looked up
        // again for the second tap, which removes d1.
        heart.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.favoritas.containsId("d1"));
        assertTrue(StationStorage.readFavoriteStations(app).containsId("d1"));

        row(manager.linearLayoutFav, 0).findViewById(R.id.imageView_favorite).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.favoritas.containsId("d1"));
    }

    @Test
    public void aLocalGroupExpandsAndCollapses() {
        ActivityPrincipal activity = launch();
        // With only two pages there is no local tab, and the test returns early as a pass.
        if (activity.pagerAdapter.getItemCount() == 2) {
            return; // this flavour has no local tab
        }
        activity.selectPage(1);
        ShadowLooper.idleMainLooper();

        row(manager.linearLayoutLocal, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Expanding inserts the header's two children after it, giving 1 + 2 = 3 entries;
        // collapsing brings the list back to 1.
        assertEquals(3, manager.groupedStations.size());

        row(manager.linearLayoutLocal, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.groupedStations.size());
    }

    @Test
    public void draggingAFavouriteReordersAndKeepsTheOrder() {
        // The favourites are added before launch so the favourites page is built with them.
        manager.favoritas.add(station("f1", "Fav Uno"));
        manager.favoritas.add(station("f2", "Fav Dos"));
        ActivityPrincipal activity = launch();
        activity.selectPage(activity.pagerAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();

        View first = row(manager.linearLayout, 0);
        RecyclerView list = (RecyclerView) first.getParent();
        // Drives the drag without touch events: onMove moves row 0 onto row 1, and clearView ends
        // the drag. After that, f2 comes first in memory, and the stored list reads back as f2,
        // f1.
        DragCallback callback = new DragCallback(manager.adapter);
        callback.onMove(list, list.getChildViewHolder(first), list.getChildViewHolder(row(manager.linearLayout, 1)));
        callback.clearView(list, list.getChildViewHolder(first));

        assertEquals("f2", manager.favoritas.get(0).id);
        List<String> stored = new ArrayList<>();
        for (Station s : StationStorage.readFavoriteStations(app)) {
            stored.add(s.id);
        }
        assertEquals(List.of("f2", "f1"), stored);
    }

    @Test
    public void sideMenuEntriesOpenTheirTargetsWhenTheDrawerCloses() {
        ActivityPrincipal activity = launch();
        // Each entry is tapped, then onDrawerClosed is called by hand, and the intent it started
        // is checked. getNextStartedActivity consumes that intent, so each check sees only the
        // latest one.
        DrawerMenuListener listener = new DrawerMenuListener(activity, 1);
        // Child 1 of the DrawerLayout is passed as the drawer that closed.
        View drawer = activity.drawerLayout.getChildAt(1);

        // The mapping under test comes from the code: botonGrabar opens ActivityPrivacidad,
        // botonPublicidad opens ActivityConfiguracion, botonDespertador opens a chooser and
        // botonEcualizador sends a SENDTO intent.
        activity.findViewById(R.id.botonGrabar).performClick();
        listener.onDrawerClosed(drawer);
        assertEquals(ActivityPrivacidad.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.botonPublicidad).performClick();
        listener.onDrawerClosed(drawer);
        assertEquals(ActivityConfiguracion.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.botonDespertador).performClick();
        listener.onDrawerClosed(drawer);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        activity.findViewById(R.id.botonEcualizador).performClick();
        listener.onDrawerClosed(drawer);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
        // None of the menu actions moves the remembered tab off the first page.
        assertEquals(0, activity.lastTabPosition);
    }
}
