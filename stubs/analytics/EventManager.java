// Stands in for the Firebase Analytics frontend; logs nothing.
package analytics;

public class EventManager {
    public Object engine;
    public void logEvent(String origin, String name, android.os.Bundle params, boolean a, boolean b, long time) {}
}
