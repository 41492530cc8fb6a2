// Stands in for ExoPlayer's DefaultAnalyticsCollector internals (release path); the real player releases its own collector.
package analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public class SessionController {
    public ListenerSet listeners;
    public Object currentEventTime() { return null; }
    /**
     * Drops eventTime, unlike ExoPlayer's collector, which stores it for the flag before sending.
     */
    public void sendEvent(Object eventTime, int eventFlag, ListenerCall call) { listeners.sendEvent(eventFlag, call); }
}
