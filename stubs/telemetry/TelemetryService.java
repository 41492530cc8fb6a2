// Stands in for gms TelemetryLoggingService proxy.
package telemetry;

public class TelemetryService extends com.google.android.gms.internal.ads.d5_2 {
}
