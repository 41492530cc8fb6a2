// Stands in for Play Billing's QueryPurchasesParams.
package purchases;

import queries.SubscriptionQueryParams;

/**
 * Stands in for Play Billing's QueryPurchasesParams: the product type whose purchases are asked for.
 */
public final class PurchaseQuery {

    public final String productType;

    public PurchaseQuery(SubscriptionQueryParams params) {
        if (params.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        this.productType = params.productType;
    }
}
