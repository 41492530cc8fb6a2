package model;

/**
 * Un grupo de emisoras locales (una ciudad, una región, "Internet"...).
 */
public class StationGroup {

    public String name = "";
    /** Imagen del grupo tal y como viene en la lista (la app la pasa por FavoritesManager.unscrambleText). */
    public String encoded = "";
    public StationList stations = new StationList();
}
