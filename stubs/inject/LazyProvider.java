// Stands in for dagger Lazy.
package inject;

public interface LazyProvider {
    Object get();
}
