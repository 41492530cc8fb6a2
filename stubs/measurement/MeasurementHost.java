// Stands in for the measurement service host (runtime and scheduler).
package measurement;

public class MeasurementHost {
    public MeasurementRuntime runtime;
    public Scheduler getScheduler() { return new Scheduler(); }
    public static class Scheduler { public void post(Runnable task) {} }
}
