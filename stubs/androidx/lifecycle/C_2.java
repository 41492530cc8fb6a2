// Stands in for ProcessLifecycleOwner's counters (resumed/started counts, pause/stop sent flags, registry).
package androidx.lifecycle;

public class C_2 {
    public int B;
    public int C;
    public boolean D;
    public boolean E;
    public Registry G;

    // Forwards the shrunk dispatch call to the real LifecycleRegistry.
    public static class Registry {
        public final LifecycleRegistry registry;
        public Registry(LifecycleRegistry registry) { this.registry = registry; }
        public void d(Lifecycle.Event event) { registry.handleLifecycleEvent(event); }
    }
}
