// Stands in for the Firebase measurement engine, as DataHolder names it (not available here).
package measurement;

import app.measurement.internal.AppIdentity;
import app.measurement.internal.MeasurementConfig;
import app.measurement.internal.MeasurementLogger;
import app.measurement.internal.MeasurementPreferences;

public class MeasurementService {
    public MeasurementConfig config;
    public MeasurementLogger logger;
    public MeasurementPreferences preferences;
    public AppIdentity getIdentity() { return null; }
    public static void checkLogger(Object logger) { checkPreferences(logger); }
    public static void checkPreferences(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
    public app.measurement.internal.MeasurementStore store;
    public app.measurement.internal.NetworkMonitor network;
    public boolean uploading;
    public MeasurementLogger logger() { return logger; }
    public MeasurementConfig config() { return config; }
    /**
     * Upload methods do nothing here, so no batch is ever sent.
     */
    public void uploadQueuedBatches(String appId) {}
    public void continueUploads() {}
    public void finishUpload() {}
    public void handleUploadResponse(boolean sgtm, int status, java.io.IOException error, byte[] body, String appId, java.util.List rows) {}
    public static void checkInitialized(Object component) { checkPreferences(component); }
}
