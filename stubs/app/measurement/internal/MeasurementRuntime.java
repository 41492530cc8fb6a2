// Stands in for the measurement runtime (logger, service client).
package app.measurement.internal;

public class MeasurementRuntime {
    public MeasurementLogger logger;
    public ServiceClient client;
    public static void checkInitialized(Object component) {}
    public ServiceClient serviceClient() { return client; }
}
