/*
 * Immutable pair of product id and type, filled by DataHolder.build from its first and second
 * slots after validation.
 */
package app.measurement.tasks;

public final class ProductIdentity {

    public final String productType;
    public final String productId;

    public ProductIdentity(DataHolder dataHolder) {
        productId = ((String) dataHolder.first);
        productType = ((String) dataHolder.second);
    }
}
