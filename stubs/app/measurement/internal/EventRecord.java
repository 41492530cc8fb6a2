// Stands in for a Firebase measurement event waiting to be dispatched.
package app.measurement.internal;

public class EventRecord {
}
