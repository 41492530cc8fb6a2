// Stands in for a drawable level callback.
package widget;

public interface StateCallback {
    void onLevelChanged(int level);
}
