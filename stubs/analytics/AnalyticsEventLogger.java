// Stands in for Crashlytics AnalyticsEventLogger.
package analytics;

public interface AnalyticsEventLogger {
    void recordEvent(android.os.Bundle bundle);
}
