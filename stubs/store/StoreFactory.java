// Stands in for datatransport's event store factory.
package store;

public class StoreFactory {
    public StoreFactory(Object context, Object binding, boolean flag) {}
}
