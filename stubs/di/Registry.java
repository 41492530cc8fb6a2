// Stands in for a DI registry.
package di;

public interface Registry {
}
