// Stands in for a Firebase measurement service listener request.
package app.measurement.internal;

public class ListenerRequest {
}
