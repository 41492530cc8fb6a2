// Stands in for Firebase measurement's engagement tracker.
package tracking;

public class EngagementTracker {
    public Object owner, pendingTask;
    public long startTime, lastTime;
}
