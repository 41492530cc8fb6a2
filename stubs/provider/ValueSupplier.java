// Stands in for a flag/value supplier.
package provider;

public interface ValueSupplier {
    Object supply();
}
