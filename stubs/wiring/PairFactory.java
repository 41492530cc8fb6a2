// Stands in for a datatransport factory of two providers.
package wiring;

public class PairFactory {
    public PairFactory(Object a, int kind, Object b) {}
}
