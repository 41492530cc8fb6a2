// Stands in for Firebase measurement's service connection.
package app.measurement.internal;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
