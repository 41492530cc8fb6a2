// Stands in for Firebase measurement's EventParcel.
package app.measurement.internal;

public class EventParcel {
}
