// Stands in for a datatransport factory built on the context.
package factories;

public class ContextFactory {
    public ContextFactory(Object context, int kind) {}
}
