package sync;

import android.content.Context;

import com.google.android.gms.internal.measurement.D1_2;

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
        if (state.lastUpdateTime == -1) {
            state.lastUpdateTime = D1_2.f(context).getLong("UltActualizacion", 0);
        }
        return System.currentTimeMillis() - state.lastUpdateTime > UPDATE_INTERVAL;
    }
}
