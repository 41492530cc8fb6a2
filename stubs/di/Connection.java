// Stands in for a DI connection.
package di;

public interface Connection {
}
