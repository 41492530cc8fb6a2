// Stands in for gms TelemetryData.
package common;

public class TelemetryData {
    /**
     * Writes nothing, unlike the gms class, which writes its fields.
     */
    public void writeToParcel(android.os.Parcel parcel, int flags) {}
}
