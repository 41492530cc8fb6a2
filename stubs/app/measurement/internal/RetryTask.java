// Stands in for a Firebase measurement retry task (never runs).
package app.measurement.internal;

public class RetryTask {
    public RetryTask(Object events, Object hub, int kind) {}
    public void schedule(long delayMillis) {}
}
