// Stands in for a datatransport binding picked by index.
package app.binding;

public class IndexedBinding {
    public IndexedBinding(Object source, int kind) {}
}
