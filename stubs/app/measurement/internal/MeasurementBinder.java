// Stands in for Firebase measurement's service binder.
package app.measurement.internal;

public class MeasurementBinder {
    public UploadCoordinator coordinator;
}
