// Stands in for Play Billing's QueryProductDetailsParams.Product.
package billing;

/**
 * Stands in for Play Billing's QueryProductDetailsParams.Product: one product id with its type
 * ("subs" or "inapp").
 */
public final class ProductEntry {

    public final String productId;
    public final String productType;

    public ProductEntry(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
