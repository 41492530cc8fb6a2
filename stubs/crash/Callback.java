// Stands in for Crashlytics AnalyticsEventReceiver.
package crash;

public interface Callback {
    void recordEvent(android.os.Bundle bundle);
}
