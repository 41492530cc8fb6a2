// Stands in for AppMeasurementJobService's job callbacks.
package app.measurement.internal;

import android.app.job.JobParameters;

public interface JobCallbacks {
    void finishJob(JobParameters params);
}
