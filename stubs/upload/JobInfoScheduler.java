// Stands in for datatransport JobInfoScheduler.
package upload;

public class JobInfoScheduler implements scheduling.Scheduler {
    /**
     * Ignores all its arguments, unlike datatransport, which keeps them to schedule upload jobs.
     */
    public JobInfoScheduler(android.content.Context context, store.EventStore store, SchedulerConfig config) {}
}
