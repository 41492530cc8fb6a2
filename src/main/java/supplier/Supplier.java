/*
 * Declares the single get method that InstanceSupplier, MemoizingSupplier and OnceSupplier
 * implement.
 */
package supplier;

public interface Supplier {
    Object get();
}
