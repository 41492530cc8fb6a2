/*
 * Moves the station lists between the server, XML files under the app's files folder and Station
 * objects. downloadFile copies a server response byte for byte into the folder; the read methods
 * parse a file with DOM and turn its elements into stations through parseStations, and the save
 * methods rebuild a document with element and hand it to write. Reading and saving swallow every
 * exception: readers give back an empty list and savers report it to AnalyticsTracker, so no
 * caller sees a failure. The favourite flag is never written; it depends only on which reader
 * loads the file.
 */
package storage;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import config.AppConfig;
import model.Station;
import model.StationGroup;
import model.StationList;
import network.HttpConfig;

/**
 * Listas de emisoras en ficheros XML de la carpeta Emisoras/: destacadas.xml y favoritas.xml
 * (elemento raíz "Emisoras" con elementos "Emisora") y locales.xml (raíz "Grupos" con elementos
 * "Grupo" que contienen sus "Emisora"). El servidor usa el mismo formato.
 * <pre>
 * &lt;Emisora Id="" Nombre="" Descripcion="" Genero="" Info="" Pais="" Ciudad="" Logo="" Url="" Cookie=""/&gt;
 * &lt;Grupo Nombre="" Imagen=""&gt;...&lt;/Grupo&gt;
 * </pre>
 */
public final class StationStorage {

    /**
     * Readers do not create this folder; when it is missing parsing fails and the reader returns
     * an empty list.
     */
    public static File folder(Context context) {
        return new File(context.getFilesDir(), "Emisoras");
    }

    /** Descarga url en Emisoras/name; true si el servidor respondió 200 y el fichero quedó escrito. */
    public static boolean downloadFile(Context context, String url, String name) throws Exception {
        // The cast needs an https URL; any other scheme ends in a ClassCastException thrown to the
        // caller.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", HttpConfig.USER_AGENT);
        try {
            // On any other status nothing is written, so the earlier copy of the file stays as it
            // was.
            if (connection.getResponseCode() != 200) return false;
            folder(context).mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(folder(context), name))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
            return true;
        } finally {
            // Runs on every path, including the early false and thrown exceptions.
            connection.disconnect();
        }
    }

    public static Document parseXml(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    /**
     * Lee los elementos "Emisora"; las que no traen Genero toman genre, y todas quedan con la marca
     * de favorita dada.
     */
    public static StationList parseStations(Context context, NodeList nodes, String genre, boolean favorite) {
        StationList stations = new StationList();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            Station station = new Station();
            station.id = e.getAttribute("Id");
            station.name = e.getAttribute("Nombre");
            station.description = e.getAttribute("Descripcion");
            // DOM getAttribute returns an empty string for a missing attribute, so hasAttribute is
            // what tells absent from empty: Genero="" stays empty and only a missing Genero takes
            // genre. Missing Id, Nombre and the other attributes become empty strings, never null.
            station.genre = e.hasAttribute("Genero") ? e.getAttribute("Genero") : genre;
            station.info = e.getAttribute("Info");
            station.country = e.getAttribute("Pais");
            station.city = e.getAttribute("Ciudad");
            station.logoUrl = e.getAttribute("Logo");
            station.encodedStreamUrl = e.getAttribute("Url");
            station.encodedCookie = e.getAttribute("Cookie");
            station.favorite = favorite;
            stations.add(station);
        }
        return stations;
    }

    /** Lee los elementos "Grupo" con sus emisoras (de género el nombre del grupo). */
    public static ArrayList<StationGroup> parseLocalStations(Context context, Document document) {
        ArrayList<StationGroup> groups = new ArrayList<>();
        // Matches every Grupo in document order, at any depth.
        NodeList nodes = document.getElementsByTagName("Grupo");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            StationGroup group = new StationGroup();
            group.name = e.getAttribute("Nombre");
            group.encoded = e.getAttribute("Imagen");
            // Searched from the group element, so each group gets only its own Emisora
            // descendants; their default genre is the group name passed through
            // AppConfig.capitalize.
            group.stations = parseStations(context, e.getElementsByTagName("Emisora"),
                    AppConfig.capitalize(group.name, '.', ',', ' ', '/', '\u00bf', '\u00a1', '-', '('), false);
            groups.add(group);
        }
        return groups;
    }

    public static void saveStations(Context context, StationList stations, String file) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("Emisoras");
            document.appendChild(root);
            // Stations are written in list order, so reading the file back gives the same order.
            for (Station station : stations) root.appendChild(element(document, station));
            write(context, document, file);
        } catch (Exception e) {
            analytics.AnalyticsTracker.getInstance(context).logException(e);
        }
    }

    public static void saveLocalStations(Context context, ArrayList<StationGroup> groups) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("Grupos");
            document.appendChild(root);
            for (StationGroup group : groups) {
                Element g = document.createElement("Grupo");
                g.setAttribute("Nombre", group.name);
                g.setAttribute("Imagen", group.encoded);
                for (Station station : group.stations) g.appendChild(element(document, station));
                root.appendChild(g);
            }
            // Same fixed name that readLocalStations parses.
            write(context, document, "locales.xml");
        } catch (Exception e) {
            analytics.AnalyticsTracker.getInstance(context).logException(e);
        }
    }

    public static StationList readFeaturedStations(Context context) {
        try {
            Document document = parseXml(new File(folder(context), "destacadas.xml").getPath());
            // Featured stations without Genero take a string resource passed through
            // AppConfig.capitalize as their genre.
            return parseStations(context, document.getElementsByTagName("Emisora"),
                    AppConfig.capitalize(context.getResources().getString(2131886422), '.', ',', ' ', '/', '\u00bf', '\u00a1', '-', '('), false);
        } catch (Exception e) {
            // Sin fichero (o ilegible) la lista queda vacía
            return new StationList();
        }
    }

    public static ArrayList<StationGroup> readLocalStations(Context context) {
        try {
            return parseLocalStations(context, parseXml(new File(folder(context), "locales.xml").getPath()));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static StationList readFavoriteStations(Context context) {
        try {
            Document document = parseXml(new File(folder(context), "favoritas.xml").getPath());
            // Favourites have no fallback genre beyond the empty string and all come back marked
            // favourite.
            return parseStations(context, document.getElementsByTagName("Emisora"), "", true);
        } catch (Exception e) {
            return new StationList();
        }
    }

    static Element element(Document document, Station station) {
        Element e = document.createElement("Emisora");
        e.setAttribute("Id", station.id);
        e.setAttribute("Nombre", station.name);
        e.setAttribute("Descripcion", station.description);
        // Genero is always written, so a saved list read back keeps each station's own genre and
        // the fallback in parseStations only applies to files lacking the attribute.
        e.setAttribute("Genero", station.genre);
        e.setAttribute("Info", station.info);
        e.setAttribute("Pais", station.country);
        e.setAttribute("Ciudad", station.city);
        e.setAttribute("Logo", station.logoUrl);
        e.setAttribute("Url", station.encodedStreamUrl);
        e.setAttribute("Cookie", station.encodedCookie);
        return e;
    }

    static void write(Context context, Document document, String file) throws Exception {
        // Creates the folder first, since writing the result into a missing folder fails.
        folder(context).mkdirs();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // Indentation only adds whitespace text, which the readers ignore because they select
        // elements by tag name.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(new File(folder(context), file)));
    }
}
