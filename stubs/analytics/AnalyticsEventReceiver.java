// Stands in for Crashlytics AnalyticsEventReceiver.
package analytics;

public interface AnalyticsEventReceiver {
    void onAnalyticsEvent(String name, android.os.Bundle params);
}
