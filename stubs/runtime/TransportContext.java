// Stands in for datatransport TransportContext.
package runtime;

public class TransportContext {
    public TransportContext(String backendName, byte[] extras, events.Priority priority) {}
}
