// Stands in for a measurement flag supplier.
package app.measurement.internal;

public interface FlagSupplier {
    Object supply();
}
