package model;

/**
 * Una emisora de las listas (destacadas, locales y favoritas). Se guarda en los XML de Emisoras/ y
 * viaja como JSON (Gson) en las señales y en las preferencias.
 */
public class Station {

    /**
     * Defaults are "" so that absent XML or JSON fields read as empty rather than null. Gson keeps
     * these initial values through the no-argument constructor.
     */
    public String id = "";
    public String name = "";
    public String description = "";
    /** Nombre de la lista o del grupo al que pertenece (ya capitalizado). */
    public String genre = "";
    /** Información de la emisora (web, redes...), se muestra con enlaces. */
    public String info = "";
    public String logoUrl = "";
    /** País y ciudad de la emisora; el buscador los muestra y busca en ellos. */
    public String country = "";
    public String city = "";
    /** Categoría con la que se busca (el buscador del despertador pone "Favoritas" a sus copias). */
    public String category = "";
    /** Oyentes, tercera línea de la fila del buscador. */
    public long listeners;
    /** URL del stream tal y como viene en la lista (la app la pasa por FavoritesManager.unscrambleText). */
    public String encodedStreamUrl = "";
    /** Cookie del stream tal y como viene en la lista (también pasa por FavoritesManager.unscrambleText). */
    public String encodedCookie = "";

    /**
     * The three flags start false, and a new copy does not carry them over.
     */
    public boolean favorite;
    /** Emisora elegida (la última que se ha mandado reproducir). */
    public boolean selected;
    /** Emisora sonando ahora. */
    public boolean playing;

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the same value as getLogoUrl, so the two can never differ.
     */
    public String getImageUrl() {
        return logoUrl;
    }
}
