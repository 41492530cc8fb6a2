// Stands in for a UMP consent SDK dagger factory.
package factory;

public class CompositeProvider {
    public CompositeProvider(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {}
}
