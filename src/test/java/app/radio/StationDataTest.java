package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import brivorio.miradio.R;
import model.Station;
import server.StationServer;
import storage.StationStorage;

/** The station lists: update behind the package check, reload from storage, favourites, playlists. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the server stand-in; Conscrypt rejects its EC curves
public class StationDataTest {

    Application app;
    StationServer server;
    FavoritesManager fm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StationServer.trustCertificate();
        server = StationServer.start(0);
        // The singleton is reset so each test gets a fresh FavoritesManager, not the lists of an
        // earlier test.
        FavoritesManager.instance = null;
        fm = FavoritesManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches from the end so the newest broadcast with that action is checked, not an earlier
     * one; fails if none was sent.
     */
    Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) return sent.get(i);
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void updateBehindPackageCheckDeletesStoredListsAndReportsNotUpdated() throws Exception {
        server.storeLists(app);
        // Kind 1 runs the update; kind 0 in the next test only reloads the stored lists.
        new RadioUpdateTask(fm, app, 1).call();

        // The package is brivorio.miradio, not the prefix the check expects: nothing is downloaded
        // and the stored lists are deleted, so the reload that follows finds none.
        assertFalse(FavoritesManager.hasCachedStations(app));
        assertTrue(fm.destacadas.isEmpty());
        assertTrue(fm.groups.isEmpty());
        assertFalse(FavoritesManager.refreshRunning);
        assertEquals(app.getString(R.string.Emisoras_No_Actualizadas),
                lastBroadcast("Activity.FinProceso.Actualizar.Emisoras").getStringExtra("Extra"));
    }

    @Test
    public void reloadFillsListsAndToggledFavouritesFollowTheFile() throws Exception {
        server.storeLists(app);
        new RadioUpdateTask(fm, app, 0).call();
        assertEquals(3, fm.destacadas.size());
        assertEquals(2, fm.groups.size());
        assertEquals(2, fm.groupedStations.size());
        assertEquals(2, fm.groupedStations.get(0).children.size());
        assertEquals("Bogotá", fm.groups.get(0).stations.get(0).genre);
        // The lists carry Url and Imagen scrambled; the stored list keeps them so and the app reads them.
        assertFalse(fm.destacadas.get(0).encodedStreamUrl.startsWith("http"));
        assertEquals(StationServer.STREAM_URL, FavoritesManager.unscrambleText(fm.destacadas.get(0).encodedStreamUrl));
        assertEquals(server.url + "grupo.png", fm.groupedStations.get(0).imageUrl);
        // Search list: featured, then the groups, the INTERNET group last.
        assertEquals(6, fm.flatList.size());
        assertEquals("loc-3", fm.flatList.get(5).id);
        assertEquals(app.getString(R.string.Recargar_Lista_Emisoras),
                lastBroadcast("Activity.FinProceso.Actualizar.Emisoras").getStringExtra("Extra"));

        Station featured = fm.destacadas.get(1);
        Station local = fm.groups.get(0).stations.get(0);
        fm.toggleFavorite(app, featured);
        fm.toggleFavorite(app, local);
        // toggleFavorite broadcasts the new state; the last toggle marked local, so it reads true.
        assertTrue(lastBroadcast("Servicio.Marcar.Emisora.Favorita").getBooleanExtra("Boolean_Extra", false));
        // The file keeps marking order until sortAndSaveFavorites reorders it: featured comes
        // first before sorting, local first after.
        assertEquals(featured.id, StationStorage.readFavoriteStations(app).get(0).id);
        fm.sortAndSaveFavorites(app);
        assertEquals(local.id, StationStorage.readFavoriteStations(app).get(0).id);

        fm.toggleFavorite(app, featured);
        assertFalse(featured.favorite);
        assertFalse(StationStorage.readFavoriteStations(app).containsId(featured.id));
        // Unmarking removes only featured, so local remains as the single entry.
        assertEquals(1, StationStorage.readFavoriteStations(app).size());

        // A later reload keeps the favourite and marks it in its group.
        FavoritesManager.instance = null;
        fm = FavoritesManager.getInstance();
        new RadioUpdateTask(fm, app, 0).call();
        assertEquals(1, fm.favoritas.size());
        assertTrue(fm.groups.get(0).stations.findById(local.id).favorite);

        // Unmarked before the featured list is loaded: held as pending, and the next reload
        // leaves no favourite in the file.
        fm.destacadas.clear();
        fm.toggleFavorite(app, fm.favoritas.get(0));
        new RadioUpdateTask(fm, app, 0).call();
        assertTrue(StationStorage.readFavoriteStations(app).isEmpty());
    }

    /**
     * Builds the task with a URL, which resolves a playlist, and returns the stream URL it
     * broadcasts.
     */
    String resolve(String url) {
        new RadioUpdateTask(fm, app, url).call();
        return lastBroadcast("Servicio.Url.Obtenida.Desde.Lista.Multimedia").getStringExtra("Extra");
    }

    @Test
    public void playlistsResolveToTheirStreamUrl() {
        assertEquals(StationServer.STREAM_URL, resolve(server.url + "radio.pls"));
        assertEquals(StationServer.STREAM_URL, resolve(server.url + "radio.m3u?canal=1"));
        // Empty playlists and a missing file both come back as an empty string, not as a failure.
        assertEquals("", resolve(server.url + "vacia.pls"));
        assertEquals("", resolve(server.url + "vacia.m3u"));
        assertEquals("", resolve(server.url + "no_existe.pls"));
    }
}
