// Stands in for datatransport EventStore.
package store;

public interface EventStore {
}
