// Stands in for Firebase measurement's upload coordinator (nothing is uploaded).
package app.measurement.internal;

import java.util.List;

public class UploadCoordinator {
    public List pendingTasks;
    private final MeasurementWorker worker = new MeasurementWorker();
    public void checkStarted() {}
    public MeasurementWorker worker() { return worker; }
    public AppInfo appInfoFor(String appId) { return null; }
    public void setConditionalProperty(ConditionalProperty property, AppInfo appInfo) {}
    public void clearConditionalProperty(ConditionalProperty property, AppInfo appInfo) {}
    public void processPendingTasks() { pendingTasks.clear(); }
}
