// Stands in for a datatransport factory.
package transport;

public interface TransportFactory {
    Object get();
}
