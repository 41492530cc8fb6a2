// Stands in for Firebase measurement's upload controller (nothing is uploaded).
package measurement;

import billing.UploadTrigger;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadController {
    public UploadObserver observer;
    public MeasurementStore store;
    public ConfigSource configSource;
    public PersistedState state;
    public UploadQueue queue;
    public UploadComponent component;
    public SessionStore sessions;
    public UploadTrigger trigger;
    public int expectedComponents, initializedComponents;
    public final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * These are fresh defaults: the config reports disabled, flags keep their defaults, and the
     * worker runs posted work at once.
     */
    private final MeasurementConfig config = new MeasurementConfig();
    private final MeasurementLog log = new MeasurementLog();
    private final WorkerThread worker = new WorkerThread();
    public WorkerThread worker() { return worker; }
    public MeasurementConfig config() { return config; }
    public MeasurementLog log() { return log; }
    public Object clock() { return this; }
    public void resumeUploads() {}
    public static void ensureInitialized(Object component) { Measurement.requireNonNull(component); }
}
