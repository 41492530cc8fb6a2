// Stands in for androidx customview ViewDragHelper as the side sheet holds it.
package drag;

public class DragHelper {
    /**
     * Always false, while ViewDragHelper returns true as long as a settle is running.
     */
    public boolean continueSettling() { return false; }
}
