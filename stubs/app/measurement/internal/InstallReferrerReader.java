// Stands in for Firebase measurement's install referrer reader.
package app.measurement.internal;

public class InstallReferrerReader {
    public MeasurementHub hub;
}
