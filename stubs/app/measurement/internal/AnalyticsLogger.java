// Stands in for Crashlytics' analytics event logger.
package app.measurement.internal;

public interface AnalyticsLogger {
    void logEvent(android.os.Bundle params);
}
