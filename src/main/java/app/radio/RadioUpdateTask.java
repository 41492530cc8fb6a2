/*
 * Runs one of three background jobs chosen by the mode given to the constructor, and each one ends
 * by sending a package-scoped broadcast that carries a result string and the app flavor. Mode 0
 * reloads the featured, local and favorite station lists from storage into the FavoritesManager
 * singleton. Mode 1 first tries to download, parse and save fresh featured and local lists, then
 * does the same reload. Any other mode treats the payload as a playlist URL and pulls the first
 * stream address out of it. The manager-taking constructor serves modes 0 and 1, the String
 * constructor sets mode 2, and call() casts the payload to match.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;

import brivorio.miradio.global.AppPreferences;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import brivorio.miradio.R;
import analytics.AnalyticsTracker;
import config.AppConfig;
import network.HttpConfig;
import state.AppState;
import model.StationList;
import storage.StationStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public final class RadioUpdateTask implements Callable {
    /**
     * Selects the branch in call(): 0 and 1 are the list jobs, and any other value runs the
     * playlist lookup.
     */
    public final int mode;
    /**
     * Holds a FavoritesManager for modes 0 and 1 and a String URL otherwise; call() casts it by
     * mode, so a mismatched pair fails with a ClassCastException.
     */
    public final Object payload;
    public final Context context;

    /**
     * Used for the list jobs; i is expected to be 0 or 1, since any other value makes call() cast
     * the manager to a String.
     */
    public RadioUpdateTask(FavoritesManager manager, Context context, int i) {
        mode = i;//An integer to discriminate between different operating modes for the async task.
        payload = manager;
        this.context = context;
    }

    @Override
    public final Object call() {
        // Every branch returns true, so the outcome reaches the app only through the broadcast
        // extras.
        switch (mode) {
            case 0: {
                FavoritesManager manager = (FavoritesManager) payload;
                // The reloading flag is raised before storage is read and cleared only after the
                // broadcast is sent, so observers see it true for the whole reload.
                manager.isReloading = true;
                FavoritesManager instance = FavoritesManager.getInstance();
                StationList emisorasDestacadas = StationStorage.readFeaturedStations(context);
                // Clearing and then adding keeps the singleton's list object in place instead of
                // replacing it, so holders of that reference see the new contents.
                instance.featuredStations.clear();
                instance.featuredStations.addAll(emisorasDestacadas);
                FavoritesManager.getInstance().setLocalStations(StationStorage.readLocalStations(context));
                instance = FavoritesManager.getInstance();
                StationList emisorasFavoritas = StationStorage.readFavoriteStations(context);
                instance.favoriteStations.clear();
                instance.favoriteStations.addAll(emisorasFavoritas);
                // refresh and notifyStationsChanged run only after all three lists are replaced,
                // so listeners are told once, with a consistent set.
                FavoritesManager.getInstance().refresh(context);
                FavoritesManager.getInstance().notifyStationsChanged();
                // Leemos la Flavor de la Aplicacion
                String Flavor_App = AppConfig.getAppFlavor();
                // Enviamos una señal a la Activity para indicarle que hemos finalizado el proceso
                context.sendBroadcast(new Intent("Activity.FinProceso.Actualizar.Emisoras")
                        .setPackage(context.getPackageName())
                        .putExtra("Extra", context.getString(R.string.Recargar_Lista_Emisoras))
                        .putExtra("App_Flavor", Flavor_App));
                FavoritesManager.isReloading = false;
                return true;
            }
            case 1: {
                FavoritesManager manager = (FavoritesManager) payload;
                manager.refreshRunning = true;
                // Creamos el String del mensaje con un valor por defecto indicando que no se ha podido Actualizar la Lista de Emisoras
                String mensaje;
                // The message starts as the not-updated text and switches to the updated text only
                // after the lists are saved; it reverts if anything throws.
                mensaje = context.getResources().getString(R.string.Emisoras_No_Actualizadas);
                // Realizamos el proceso de descargar la lista de emisoras y parsearla
                if (!FavoritesManager.getInstance().hasNoLocalCopies(context)) {
                    // Downloads run only when hasNoLocalCopies returns false; otherwise the task
                    // skips straight to reloading what is already stored and reports the default
                    // message.
                    try {
                        // Descargamos la lista de emisoras destacadas
                        boolean destacadas_OK = StationStorage.downloadFile(context, AppConfig.getFeaturedStationsUrl(context), "tmp_destacadas.xml");
                        // locales_OK starts true, so a build with no local stations counts as
                        // success once the featured download works; a failed featured download
                        // forces it false and the local download is not tried.
                        boolean locales_OK = true;
                        if (destacadas_OK) {
                            if (!AppConfig.hasNoLocalStations()) {
                                locales_OK = StationStorage.downloadFile(context, AppConfig.getLocalStationsUrl(context), "tmp_locales.xml");
                            }
                        } else {
                            locales_OK = false;
                        }

                        // The temp files are parsed only when every required download succeeded; a
                        // failure leaves the stored lists untouched.
                        if (destacadas_OK && locales_OK) {
                            File ficheroDestacadas = new File(context.getFilesDir() + "/Emisoras/tmp_destacadas.xml");
                            File ficheroLocales = new File(context.getFilesDir() + "/Emisoras/tmp_locales.xml");
                            // Creamos el objeto Documento de la Lista de Emisoras Destacadas
                            Document Document_Destacadas = StationStorage.parseXml(ficheroDestacadas.getAbsoluteFile().toString());
                            // Obtenemos los Nodos del resultado
                            NodeList Nodos_Parser = Document_Destacadas.getElementsByTagName("Emisora");

                            // Parseamos el resultado
                            StationList Lista_Emisoras_Destacadas = StationStorage.parseStations(context, Nodos_Parser,
                                    AppConfig.formatWithDelimiters(context.getResources().getString(2131886422), '.', ',', ' ', '/', '\u00bf',
                                            '\u00a1', '-', '('), false);

                            // Stays empty when the app has no local stations, and in that case it
                            // is neither parsed nor saved.
                            ArrayList Lista_Emisoras_Locales = new ArrayList<>();

                            if (!AppConfig.hasNoLocalStations()) {
                                // Creamos el objeto Documento de la Lista de Emisoras Locales y lo parseamos
                                Lista_Emisoras_Locales = StationStorage.parseLocalStations(context,
                                        StationStorage.parseXml(ficheroLocales.getAbsoluteFile().toString()));
                            }

                            // Eliminamos los ficheros temporales de la lista de emisoras
                            ficheroDestacadas.delete();
                            // The temp files are removed after parsing has read them into memory;
                            // deleting a local file that was never downloaded does nothing.
                            ficheroLocales.delete();

                            // Featured stations are written to destacadas.xml, while local
                            // stations get their own save call only when that list exists.
                            StationStorage.saveStations(context, Lista_Emisoras_Destacadas, "destacadas.xml");
                            if (!AppConfig.hasNoLocalStations()) {
                                StationStorage.saveLocalStations(context, Lista_Emisoras_Locales);
                            }

                            // Devolvemos el mensaje indicando Lista Emisoras Actualizada
                            mensaje = context.getResources().getString(R.string.Emisoras_Actualizadas);

                            // The same timestamp goes into the in-memory AppState and into
                            // preferences under UltActualizacion, so it survives a restart.
                            AppState ultimaActualizacionManager = AppState.getInstance();
                            Calendar calendar = Calendar.getInstance();
                            long timeInMillis = calendar.getTimeInMillis();
                            ultimaActualizacionManager.lastUpdateTime = timeInMillis;

                            AppPreferences.get(context)
                                    .edit()
                                    .putLong("UltActualizacion", timeInMillis)
                                    .apply();
                        }
                    } catch (Exception e) {
                        // Salvamos el error
                        AnalyticsTracker.getInstance(context).logException(e);
                        // Any exception in download, parse or save is logged and the message is
                        // set back to not-updated; files saved before the failure stay as written.
                        mensaje = context.getResources().getString(R.string.Emisoras_No_Actualizadas);
                    }
                }

                // The reload runs whether or not the update succeeded, so the UI always gets the
                // lists currently in storage.
                FavoritesManager instance = FavoritesManager.getInstance();
                StationList emisorasDestacadas = StationStorage.readFeaturedStations(context);
                instance.featuredStations.clear();
                instance.featuredStations.addAll(emisorasDestacadas);
                FavoritesManager.getInstance().setLocalStations(StationStorage.readLocalStations(context));
                instance = FavoritesManager.getInstance();
                StationList emisorasFavoritas = StationStorage.readFavoriteStations(context);
                instance.favoriteStations.clear();
                instance.favoriteStations.addAll(emisorasFavoritas);
                FavoritesManager.getInstance().refresh(context);
                FavoritesManager.getInstance().notifyStationsChanged();

                String Flavor_App;
                Intent i;
                // Leemos la Flavor de la Aplicacion
                Flavor_App = AppConfig.getAppFlavor();
                // Enviamos una Señal con El resultado del proceso
                final Intent i1 = new Intent("Activity.FinProceso.Actualizar.Emisoras").setPackage(context.getPackageName());
                // Incluimos como extra en la señal el mensaje del resultado y el flavor de la aplicacion
                i = i1.putExtra("Extra", mensaje).putExtra("App_Flavor", Flavor_App);
                // Receivers find the result in Extra, either the updated or the not-updated text.
                context.sendBroadcast(i);

                // Marcamos que ya no estamos realizando proceso de actualizar lista de emisoras
                FavoritesManager.refreshRunning = false;
                return true;
            }
            default: {
                String URL = (String) this.payload;
                String url_String = URL.toLowerCase(Locale.US);

                // Quitamos los parámetros de la URL si tiene "?"
                if (url_String.contains("?")) {
                    url_String = url_String.substring(0, url_String.indexOf("?"));
                }

                // An empty format matches neither branch in the reading loop, so a URL ending in
                // anything else produces an empty stream address.
                String formato = "";
                if (url_String.endsWith("m3u")) {
                    formato = "m3u";
                }
                if (url_String.endsWith("pls")) {
                    formato = "pls";
                }

                String url_media = "";
                try {
                    // Reemplazamos el http con https
                    url_String = URL.replace("http://", "https://");

                    URL url = new URL(url_String);

                    // Cast to HttpsURLConnection; an exception from this cast or from the request
                    // is caught below.
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

                    connection.setRequestProperty("User-Agent", HttpConfig.USER_AGENT);

                    // Any status other than 200 skips reading and leaves url_media empty.
                    if (connection.getResponseCode() == 200) { //SUCCESS
                        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            if (formato.equals("pls") && line.trim().toUpperCase(Locale.US).startsWith("FILE1=")) {
                                url_media = line.trim().substring(6);
                                break;
                            } else if (formato.equals("m3u") && !line.trim().isEmpty() && !line.trim().startsWith("#")) {
                                url_media = line.trim();
                                break;
                            }
                        }
                        br.close();
                    }
                    connection.disconnect();

                } catch (Exception e) {
                    // Only the exception's message text is logged, and url_media stays as it was,
                    // normally empty.
                    AnalyticsTracker.getInstance(context).logException(new Exception("Error Obteniendo Url del stream M3u/Pls: " + e.getMessage()));
                }
                Intent intent = new Intent("Servicio.Url.Obtenida.Desde.Lista.Multimedia").setPackage(context.getPackageName())
                        .putExtra("Extra", url_media)
                        .putExtra("App_Flavor", AppConfig.getAppFlavor());

                // The broadcast is sent even when nothing was found, with an empty string in
                // Extra.
                context.sendBroadcast(intent);
                return true;
            }
        }
    }

    /**
     * Sets mode 2 for the playlist lookup, with the playlist URL as the payload.
     */
    public RadioUpdateTask(FavoritesManager manager, Context context, String url) {
        mode = 2;
        this.context = context;
        this.payload = url;
    }
}
