// Stands in for the Firebase measurement engine (not available here: nothing is measured or uploaded).
package measurement;

import android.content.Context;

public class Measurement {
    public Context context;
    public WorkerThread worker;
    public MeasurementLog log;
    public MeasurementPrefs prefs;
    public MeasurementConfig config;
    public TriggerRegistrar triggers;
    public MeasurementUtils utils;
    public Object clock = new Object();
    public BatchScheduler batchScheduler;
    public ServiceClient serviceClient() { return null; }
    public static void requireActive(Object component) { requireNonNull(component); }
    public static void requireInitialized(Object component) { requireNonNull(component); }
    public static void requireRegistered(Object component) { requireNonNull(component); }
    public static void requireNonNull(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
    public static class BatchScheduler { public void schedule(long delayMillis) {} }
}
