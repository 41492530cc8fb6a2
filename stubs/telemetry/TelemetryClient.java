// Stands in for gms TelemetryLoggingClient.
package telemetry;

public class TelemetryClient extends common.BaseClient {
    public static final Object API = new Object();
    public TelemetryClient() {}
    public TelemetryClient(android.content.Context context, Object api, logging.TelemetryOptions options, api.ApiSettings settings) {}
    /**
     * Sends nothing and completes at once, unlike gms.
     */
    public tasks.Task log(logging.TelemetryData data) { tasks.Task t = new tasks.Task(); t.setResult(null); return t; }
}
