// Stands in for gms TelemetryLoggingOptions.
package logging;

public class TelemetryOptions {
    public TelemetryOptions(String api) {}
}
