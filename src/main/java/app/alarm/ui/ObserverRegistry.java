package app.alarm.ui;

import androidx.fragment.app.D_2;

import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.ListenerCallback;

/**
 * Holds a listener list with an enabled flag and a priority; the constructor chosen sets both
 * defaults.
 */
public final class ObserverRegistry {

    public ListenerCallback owner;
    /**
     * Copy-on-write lets listeners be added or removed while the list is being walked.
     */
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public int priority;
    public Object source;

    public ObserverRegistry(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public ObserverRegistry(ThemedActivity delegate, int priority) {
        // Registries made from a ThemedActivity start enabled with the priority passed in.
        this(true);
        this.priority = priority;
        this.source = delegate;
    }

    public ObserverRegistry(D_2 delegate) {
        // Registries made from D_2 start disabled with a fixed priority of 8.
        this(false);
        this.priority = 8;
        this.source = delegate;
    }
}
