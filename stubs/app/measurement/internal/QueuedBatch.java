// Stands in for a measurement queued batch.
package app.measurement.internal;

public class QueuedBatch {
    public long rowId;
}
