// Stands in for a datatransport factory picked by index.
package recycler;

public class IndexedFactory {
    public IndexedFactory(Object context, int kind) {}
}
