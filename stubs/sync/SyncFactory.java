// Stands in for datatransport's WorkInitializer factory.
package sync;

public class SyncFactory {
    public SyncFactory(Object a, Object b, Object c, Object d, int kind) {}
}
