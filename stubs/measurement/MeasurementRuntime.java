// Stands in for the measurement runtime (logger).
package measurement;

public class MeasurementRuntime {
    public EventLogger logger;
    public static void ensureInitialized(Object component) {}
}
