// Stands in for the Firebase measurement service client (no service to connect to).
package app.measurement.internal;

import android.content.ComponentName;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceClient {
    public Object hub, context;
    public MeasurementServiceApi service;
    public ScheduledExecutorService retryExecutor;
    public ServiceClient(Object hub) { this.hub = hub; this.context = hub; }
    public void initialize() {}
    public void checkOnWorkerThread() {}
    public void checkInitialized() {}
    public boolean supportsDmaConsent() { return false; }
    public boolean canSendAppInfo() { return false; }
    public AppInfo buildAppInfo(boolean full) { return null; }
    public AppMetadata buildAppMetadata(boolean full) { return new AppMetadata(); }
    public ParcelableAdInfo createAdInfo(boolean full) { return null; }
    public void runOnService(Runnable task) {}
    public void enqueue(Runnable task) {}
    public void afterScreenSent() {}
    public void reconnect() {}
    public void reset() {}
    public void disconnect() {}
    public void prepareReset() {}
    public void fetchAppInstanceId(AtomicReference result) {}
    public void requestValue(AtomicReference result) {}
    public void restoreDiagnostics(String diagnostics) {}
    public static void onDisconnected(ServiceClient client, ComponentName name) {}
    public AppMetadata getAppMetadata(boolean full) { return new AppMetadata(); }
}
