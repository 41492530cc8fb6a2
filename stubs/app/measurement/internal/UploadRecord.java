// Stands in for a measurement sgtm upload row.
package app.measurement.internal;

public class UploadRecord {
    public long rowId;
    public long timestamp;
}
