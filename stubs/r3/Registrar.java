// Stands in for a registrar of an adapter and its bridge.
package r3;

public interface Registrar {
    void register(Object adapter, Object bridge);
}
