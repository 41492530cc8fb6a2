// Stands in for the Firebase measurement engine (not available here: nothing is measured or uploaded).
package app.measurement.internal;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementHub {
    public Context context;
    public MeasurementWorker worker;
    public MeasurementConfig config;
    public MeasurementLogger logger;
    public MeasurementPrefs preferences;
    public MeasurementUtils utils;
    public SessionManager sessions;
    public EventManager events;
    public AuxiliaryComponent auxiliary;
    public AppIdentity identity;
    public LocalStore localStore;
    public ServiceClient serviceClient;
    public UploadJobScheduler jobScheduler;
    public String customAppId, origin, resourcePackageName;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean started;
    public long firstOpenMillis;
    public AppIdentity getIdentity() { return identity; }
    public ServiceClient getServiceClient() { return serviceClient; }
    public LocalStore getLocalStore() { return localStore; }
    public String getAdmobAppId() { return null; }
    public int collectionState() { return 1; }
    public boolean isUploadPossible() { return false; }
    public boolean isCollectionEnabled() { return false; }
    public static void requireStarted(Object component) { requireComponent(component); }
    public static void requireReady(Object component) { requireComponent(component); }
    public static void requireInitialized(Object component) { requireComponent(component); }
    public static void requireComponent(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
