// Stands in for a Firebase measurement event callback parcel.
package app.measurement.internal;

public class CallbackConfig {
}
