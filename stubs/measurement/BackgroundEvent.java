// Stands in for Firebase measurement's "app went to background" event.
package measurement;

public class BackgroundEvent {
    public Tracker tracker;
    public long elapsedMillis;
    public Long timestampMillis;
    public static class Tracker { public Object lifecycle; }
}
