// Stands in for Firebase measurement's utils.
package measurement;

public class MeasurementUtils {
    public void checkOnWorker() {}
    public long serviceVersion() { return 0; }
    public boolean prefersFastUpload(String packageName, Object overrides) { return false; }
    public int registrationEligibility() { return 0; }
}
