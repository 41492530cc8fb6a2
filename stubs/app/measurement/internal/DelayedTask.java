// Stands in for a Firebase measurement delayed task (never runs).
package app.measurement.internal;

public class DelayedTask {
    public DelayedTask(Object events, Object hub, int kind) {}
    public void schedule(long delayMillis) {}
}
