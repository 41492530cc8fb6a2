package app.widget;

import android.graphics.PointF;

/**
 * Proporciona el vector de desplazamiento hacia una posición de la lista.
 */
public interface PointProvider {

    /**
     * Devuelve el vector que apunta en la dirección de desplazamiento hacia la posición indicada.
     * @param targetPosition La posición del objetivo.
     * @return El vector de desplazamiento.
     */
    PointF computeScrollVector(int targetPosition);
}
