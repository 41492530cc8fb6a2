// Stands in for a Firebase measurement component that runs on the worker thread.
package app.measurement.internal;

public class WorkerComponent {
    private final MeasurementWorker worker = new MeasurementWorker();
    public void verifyReady() {}
    public MeasurementWorker worker() { return worker; }
}
