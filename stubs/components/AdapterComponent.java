// Stands in for a firebase component built from an Adapter.
package components;

public class AdapterComponent {
    public AdapterComponent(supplier.Adapter adapter, ComponentConfig config) {}
}
