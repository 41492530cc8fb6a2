package state;

/**
 * Estado de la app en memoria.
 */
public final class AppState {

    public static AppState instance;

    public static AppState getInstance() {
        // Created on the first call without locking. Later calls reuse it.
        if (instance == null) instance = new AppState();
        return instance;
    }

    /** Momento de la última actualización de las listas (preferencia "UltActualizacion"); -1 = sin leer. */
    public long lastUpdateTime = -1;
}
