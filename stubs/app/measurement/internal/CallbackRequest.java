// Stands in for a Firebase measurement service callback request.
package app.measurement.internal;

public class CallbackRequest {
}
