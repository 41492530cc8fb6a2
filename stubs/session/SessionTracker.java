// Stands in for Firebase measurement engagement/session tracker (the engine is not available).
package session;

public class SessionTracker {
    public Object timer;
    /**
     * Does nothing here; the real tracker records engagement time.
     */
    public void update(long elapsedMillis, boolean force, boolean background) {}
}
