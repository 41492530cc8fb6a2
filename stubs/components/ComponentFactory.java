// Stands in for firebase components ComponentFactory; each role answers its own call.
package components;

public interface ComponentFactory {
    default Object create() { throw new UnsupportedOperationException(); }
    default Object create(runtime.ComponentContainer container) { throw new UnsupportedOperationException(); }
}
