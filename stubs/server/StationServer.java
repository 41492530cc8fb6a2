/*
 * Stand-in for the maker's station-list server: a small local HTTPS server (JDK HttpsServer) that
 * serves the station lists (destacadas.xml, locales.xml), .m3u/.pls playlists and logos from
 * stubs/data/stations/. Its certificate is the test keystore stubs/data/server.p12 (self-signed,
 * CN=localhost, SAN 127.0.0.1/localhost, password "changeit"); trustCertificate() makes this JVM
 * trust it. In the served text files "${server}" becomes this server's base URL and "${stream}"
 * STREAM_URL, the local audio stream stand-in; in the lists (.xml) each Url, each non-empty Cookie
 * and each group's Imagen are then scrambled as the list format carries them (ListScrambler).
 */
package server;

import android.content.Context;

import brivorio.miradio.global.AppPreferences;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import config.AppConfig;
import storage.StationStorage;

public final class StationServer {

    public static final String KEYSTORE = "stubs/data/server.p12";
    public static final String PASSWORD = "changeit";

    /** URL of the local audio stream stand-in that the served lists and playlists point at. */
    public static String STREAM_URL = "http://127.0.0.1:8001/stream";

    /** The list fields that the format carries scrambled; an empty value stays empty. */
    static final Pattern FIELDS = Pattern.compile("\\b(Url|Cookie|Imagen)=\"([^\"]+)\"");

    public final HttpsServer server;
    /** Base URL, ending in "/". */
    public final String url;
    public final File folder;

    StationServer(HttpsServer server, File folder) {
        this.server = server;
        this.folder = folder;
        this.url = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1:port (0 = any free port), serving stubs/data/stations/. */
    public static StationServer start(int port) throws Exception {
        return start(port, new File("stubs/data/stations"));
    }

    /** Starts on 127.0.0.1:port, serving the given folder. */
    public static StationServer start(int port, File folder) throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        StationServer station = new StationServer(https, folder);
        https.createContext("/", exchange -> {
            File file = new File(station.folder, exchange.getRequestURI().getPath().substring(1));
            if (!file.isFile() || !file.getParentFile().equals(station.folder)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (!file.getName().endsWith(".png")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${server}", station.url)
                        .replace("${stream}", STREAM_URL).getBytes(StandardCharsets.UTF_8);
                if (file.getName().endsWith(".xml")) {
                    body = FIELDS.matcher(new String(body, StandardCharsets.UTF_8)).replaceAll(field ->
                            Matcher.quoteReplacement(field.group(1) + "=\"" + ListScrambler.scramble(field.group(2)) + "\""))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        https.start();
        return station;
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the app's station-list URL setting at this server. */
    public void pointApp(Context context) {
        AppPreferences.get(context).edit().putString(AppConfig.PREF_SERVER_URL, url).commit();
    }

    /**
     * Leaves Emisoras/ as a finished update does (destacadas.xml, locales.xml), downloading the
     * lists from this server through the app's own StationStorage; for runs and tests, since the
     * update itself stays behind the package check.
     */
    public void storeLists(Context context) throws Exception {
        pointApp(context);
        File dir = StationStorage.folder(context);
        if (!StationStorage.downloadFile(context, AppConfig.getFeaturedStationsUrl(context), "tmp_destacadas.xml")
                || !StationStorage.downloadFile(context, AppConfig.getLocalStationsUrl(context), "tmp_locales.xml")) {
            throw new IllegalStateException("station lists not served");
        }
        StationStorage.saveStations(context, StationStorage.parseStations(context, StationStorage.parseXml(
                new File(dir, "tmp_destacadas.xml").getPath()).getElementsByTagName("Emisora"),
                AppConfig.capitalize(context.getString(2131886422)), false), "destacadas.xml");
        StationStorage.saveLocalStations(context, StationStorage.parseLocalStations(context,
                StationStorage.parseXml(new File(dir, "tmp_locales.xml").getPath())));
        new File(dir, "tmp_destacadas.xml").delete();
        new File(dir, "tmp_locales.xml").delete();
        // A finished update also records when it ran
        AppPreferences.get(context).edit().putLong("UltActualizacion", System.currentTimeMillis()).commit();
    }

    /** Makes this JVM trust the keystore's certificate (HttpsURLConnection and OkHttp alike). */
    public static void trustCertificate() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext context = sslContext();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    /** Runs the stand-in on its own: java server.StationServer [port], default 8443. */
    public static void main(String[] args) throws Exception {
        StationServer station = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Station list server at " + station.url);
    }
}
