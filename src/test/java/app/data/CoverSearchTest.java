package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ServiceController;

import app.playback.RadioService;
import app.tasks.DeferredCall;
import server.StationServer;

// The cover search of a new song title (DeferredCall kind 22 -> BackgroundTask kind 1 -> TaggedHolder kind 18)
// against the station server stand-in, which serves caratulas.html and caratula.html.
// Conscrypt off: the JDK's own TLS talks to the stand-in server.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class CoverSearchTest {
    private StationServer server;
    private ServiceController<RadioService> controller;
    private RadioService service;

    @Before
    public void setUp() throws Exception {
        // The certificate is trusted before the server starts so the HTTPS pages load; the fixed
        // port 8443 means two of these tests cannot run at once.
        StationServer.trustCertificate();
        server = StationServer.start(8443);
        controller = Robolectric.buildService(RadioService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Sets the title the search reads, runs the deferred call, then blocks on the background load
     * for at most 10 s so the assertions see its result.
     */
    private void search(String title) throws Exception {
        service.currentSongTitle = title;
        new DeferredCall(service, 22).run();
        ((Future) service.sourceLoader.pending).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void highResCoverOfTheCurrentTitleIsKept() throws Exception {
        // Searched without the accent, and kept because the title still matches that way.
        search("Canción");
        assertEquals("Cancion", service.sourceLoader.query);
        assertNotNull(service.cachedLogoBitmap);
        assertEquals(server.url + "logo.png", service.currentArtUrl);
    }

    @Test
    public void firstCoverIsKeptWhenTheDetailPageIsMissing() throws Exception {
        // The same pages less caratula.html, the detail page, which then answers 404.
        File folder = Files.createTempDirectory("caratulas").toFile();
        for (String name : new String[]{"caratulas.html", "grupo.png"}) {
            Files.copy(new File(server.folder, name).toPath(), new File(folder, name).toPath());
        }
        // Restarted on the same port, now serving only the copied files.
        server.stop();
        server = StationServer.start(8443, folder);
        search("Canción");
        assertNotNull(service.cachedLogoBitmap);
        assertEquals(server.url + "grupo.png", service.currentArtUrl);
    }

    @Test
    public void coverIsDroppedWhenTheSearchFails() throws Exception {
        server.stop();
        // Nulled so tearDown does not stop it a second time.
        server = null;
        // A prior value shows that a failed search clears the URL rather than leaving it as it
        // was.
        service.currentArtUrl = "antes";
        search("Canción");
        assertNull(service.cachedLogoBitmap);
        assertNull(service.currentArtUrl);
    }
}
