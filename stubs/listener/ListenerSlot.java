// Stands in for gms Tasks: a listener slot guarded by a lock.
package listener;

public class ListenerSlot {
    public final Object lock = new Object();
    public Object listener;
}
