// Stands in for a pending Firebase measurement job.
package measurement;

public class PendingJob {
    public void cancel() {}
}
