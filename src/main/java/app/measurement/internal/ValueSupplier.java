/*
 * Single-method source of a value, returned as an untyped Object.
 */
package app.measurement.internal;

public interface ValueSupplier {
    Object getValue();
}
