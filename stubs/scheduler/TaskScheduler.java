// Stands in for OkHttp's connection pool cleanup (no pool here: nothing is ever due).
package scheduler;

public class TaskScheduler {
    public long nextDelay(long nowNanos) { return -1; }
}
