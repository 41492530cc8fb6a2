package sync;

import android.content.Context;

import brivorio.miradio.global.AppPreferences;

import state.AppState;

/**
 * Decide cuándo toca actualizar las listas de emisoras desde el servidor.
 */
public final class StationSync {

    /** Tiempo entre actualizaciones: un día. */
    public static final long UPDATE_INTERVAL = 24L * 60 * 60 * 1000;

    /** true si la última actualización (preferencia "UltActualizacion") tiene más de un día. */
    public static boolean shouldRefresh(Context context) {
        AppState state = AppState.getInstance();
        // Read once per process. A new update must also set lastUpdateTime, or this keeps the old
        // value.
        if (state.lastUpdateTime == -1) {
            // 0 when never updated, so the first check always refreshes.
            state.lastUpdateTime = AppPreferences.get(context).getLong("UltActualizacion", 0);
        }
        return System.currentTimeMillis() - state.lastUpdateTime > UPDATE_INTERVAL;
    }
}
