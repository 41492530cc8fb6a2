// Stands in for gms TelemetryData.
package logging;

public class TelemetryData {
    public TelemetryData(int version, java.util.List invocations) {}
}
