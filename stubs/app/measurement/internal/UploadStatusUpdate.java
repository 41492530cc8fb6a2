// Stands in for measurement's upload status parcel.
package app.measurement.internal;

public class UploadStatusUpdate {
    public UploadStatusUpdate(int code, long rowId, long timestamp) {}
}
