// Stands in for Firebase measurement's upload job scheduler (never schedules).
package app.measurement.internal;

import android.app.job.JobScheduler;

public class UploadJobScheduler {
    public final Object hub;
    public boolean initialized;
    public JobScheduler jobScheduler;
    public UploadJobScheduler(Object hub) { this.hub = hub; }
    public void initialize() {}
    public int batchSupport() { return 0; }
    public void scheduleBatchJob(long delayMillis) {}
}
