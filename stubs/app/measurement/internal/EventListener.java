// Stands in for Firebase measurement's event listener binder.
package app.measurement.internal;

public interface EventListener {
}
