// Stands in for datatransport's TransportRuntimeComponent.
package transport;

import inject.ValueProvider;

public class TransportComponent {
    public ValueProvider sharedProvider;
    public holders.ContextInstance contextInstance;
    public ValueProvider storeProvider;
    public factories.ContextFactory contextFactory;
    public ValueProvider pairProvider;
    public ValueProvider rootProvider;
}
