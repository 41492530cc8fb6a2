// Stands in for Firebase measurement's worker thread (runs posted work at once).
package app.measurement.internal;

public class MeasurementWorker {
    public void checkOnWorkerThread() {}
    public void post(Runnable task) { task.run(); }
}
