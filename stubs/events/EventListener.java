// Stands in for AppMeasurementSdk.OnEventListener.
package events;

public interface EventListener {
}
