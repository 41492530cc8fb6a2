// Stands in for Firebase measurement's worker thread.
package app.measurement.internal;

public class Scheduler {
    public void checkOnWorkerThread() {}
}
