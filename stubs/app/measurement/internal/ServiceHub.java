// Stands in for the Firebase measurement engine (not available here).
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class ServiceHub {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public Scheduler scheduler;
    public Logger logger;
    public MeasurementConfig config;
    public StateStore stateStore;
    public EventManager events;
    public AppIdentity getAppIdentity() { return null; }
    public ServiceClient getServiceClient() { return null; }
    public static void requireInitialized(Object component) { requirePresent(component); }
    public static void requirePresent(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
