// Stands in for Play Billing's QueryProductDetailsParams.Product.Builder.
package billing;

/**
 * Stands in for Play Billing's QueryProductDetailsParams.Product.Builder.
 */
public final class ProductQueryBuilder {

    public String productId;
    public String productType;

    public ProductEntry build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new ProductEntry(productId, productType);
    }
}
