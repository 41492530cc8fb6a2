// Stands in for datatransport's executor factory.
package transport;

public class DefaultFactory {
    public static final DefaultFactory instance = new DefaultFactory();
}
