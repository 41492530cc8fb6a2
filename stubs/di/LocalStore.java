// Stands in for a DI local store.
package di;

public interface LocalStore {
}
