// Stands in for a firebase components provider callback.
package components;

public interface ProviderHandler {
    void setResult(ValueProvider provider);
}
