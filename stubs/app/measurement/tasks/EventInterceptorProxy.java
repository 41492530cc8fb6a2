// Stands in for Firebase measurement's event interceptor binder.
package app.measurement.tasks;

public class EventInterceptorProxy {
}
