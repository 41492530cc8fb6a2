// Stands in for appcompat CascadingMenuPopup's submenu hover runnable; does nothing.
package actions;

public class MultiRunnable implements Runnable {
    public MultiRunnable(Object adapter, Object nextInfo, Object item, Object key, int kind, boolean flag) {}
    public void run() {}
}
