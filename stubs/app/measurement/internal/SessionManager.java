// Stands in for Firebase measurement's session manager.
package app.measurement.internal;

import tracking.EngagementTracker;

public class SessionManager {
    public Object hub, context;
    public final EngagementTracker engagementTracker = new EngagementTracker();
    public final Tracker tracker = new Tracker(), timeoutTracker = new Tracker();
    public void checkOnWorkerThread() {}
    public static class Tracker { public void start() {} public void reset() {} }
}
