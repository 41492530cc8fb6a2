package model;

import java.util.ArrayList;

/**
 * Una fila de la lista de emisoras locales: la cabecera de un grupo (type 0) o una emisora (type 1).
 * Mientras un grupo está plegado, sus filas de emisora se guardan en children.
 */
public class ListEntry {

    public int type;
    /**
     * Only headers use this list. Station rows leave it empty.
     */
    public ArrayList<ListEntry> children = new ArrayList<>();
    public Station station;
    public String title = "";
    public String imageUrl = "";
    /** Vacío: cabecera de un grupo normal (icono de bandera); con texto: icono de favoritas. */
    public String extra = "";

    /** Cabecera de grupo. */
    public ListEntry(String title, String imageUrl) {
        this.type = 0;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    /** Fila de emisora. */
    public ListEntry(Station station) {
        // The station must not be null. Title and image are copied now, so a later reassignment of
        // station.name is not reflected here.
        this.type = 1;
        this.station = station;
        this.title = station.name;
        this.imageUrl = station.getLogoUrl();
    }
}
