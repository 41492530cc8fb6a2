// Stands in for measurement's local store; holds nothing.
package app.measurement.internal;

public class MeasurementStore {
    public void deleteQueuedBatch(long rowId) {}
    public boolean hasQueuedBatches(String appId) { return false; }
    public void markBatchForRetry(long rowId) {}
}
