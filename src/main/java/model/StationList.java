package model;

import java.util.ArrayList;

/**
 * Lista de emisoras con búsquedas por id.
 */
public class StationList extends ArrayList<Station> {

    public boolean containsId(String id) {
        return indexOfId(id) >= 0;
    }

    /** Posición de la primera emisora con ese id, o -1. */
    public int indexOfId(String id) {
        for (int i = 0; i < size(); i++) {
            // Ids must match exactly and case-sensitively. Only the first station with a duplicate
            // id is ever found.
            if (get(i).id.equals(id)) return i;
        }
        return -1;
    }

    /** Primera emisora con ese id, o null. */
    public Station findById(String id) {
        int i = indexOfId(id);
        return i < 0 ? null : get(i);
    }

    /** Igual que containsId (nombre usado por la pantalla principal). */
    public boolean containsStation(String id) {
        return containsId(id);
    }

    /** Igual que indexOfId (nombre usado por la pantalla principal). */
    public int indexOfStation(String id) {
        return indexOfId(id);
    }

    public void removeById(String id) {
        int i = indexOfId(id);
        // Only the first station with this id is removed; any duplicates stay in the list.
        if (i >= 0) remove(i);
    }
}
