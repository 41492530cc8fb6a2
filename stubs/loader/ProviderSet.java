// Stands in for a datatransport factory of three providers.
package loader;

public class ProviderSet {
    public ProviderSet(Object a, Object b, Object c, int kind) {}
}
