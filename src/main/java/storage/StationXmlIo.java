package storage;

import android.content.Context;

import model.StationList;

/**
 * Guardado de una lista de emisoras en su XML de Emisoras/ (el mismo formato que StationStorage).
 */
public final class StationXmlIo {

    public static void save(Context context, StationList stations, String file) {
        // Errors are logged inside saveStations and never reach the caller.
        StationStorage.saveStations(context, stations, file);
    }
}
