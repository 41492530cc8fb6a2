// Stands in for Play Billing's QueryPurchasesParams.Builder.
package queries;

/**
 * Stands in for Play Billing's QueryPurchasesParams.Builder.
 */
public final class SubscriptionQueryParams {

    public String productType;
}
