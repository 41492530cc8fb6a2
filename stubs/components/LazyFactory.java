// Stands in for a lazy dagger factory.
package components;

public interface LazyFactory {
    Object create();
}
