// Stands in for Firebase measurement's AppMetadata parcel (zzr).
package app.measurement.internal;

public class AppMetadata {
}
