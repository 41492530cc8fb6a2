// Stands in for the measurement listener that forwards events to a holder.
package listeners;

public class HolderListener implements events.EventListener {
    public HolderListener(Object holder, int kind) {}
}
