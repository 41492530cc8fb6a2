// Stands in for the Firebase measurement engine (not available here).
package app.measurement.internal;

public class MeasurementContext {
    public MeasurementPreferences preferences;
    public MeasurementLog log;
    public SessionManager sessionManager;
    public MeasurementConfig config;
    public Object clock = new Object();
    public AppIdentity getAppIdentity() { return null; }
    public ServiceClient getServiceClient() { return null; }
    public LocalStore getLocalStore() { return null; }
    public boolean isEnabled() { return false; }
    public static void ensureStoreReady(Object component) { ensureComponentReady(component); }
    public static void ensureLoggerReady(Object component) { ensureComponentReady(component); }
    public static void ensureComponentReady(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
