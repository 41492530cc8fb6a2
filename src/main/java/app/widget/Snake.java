package app.widget;

/**
 * Tramo diagonal del cálculo de diferencias: {@code size} elementos emparejados a partir de
 * {@code oldPos} en la lista antigua y de {@code newPos} en la nueva.
 */
public final class Snake {

    /**
     * Posición de partida en la lista antigua.
     */
    public int oldPos;

    /**
     * Posición de partida en la lista nueva.
     */
    public int newPos;

    /**
     * DiffResult sets removal and reverse to false on its root snake and never reads them.
     */
    public boolean removal;

    /**
     * La longitud del snake.
     */
    public int size;

    public boolean reverse;

    public Snake() {
    }
}
