// Stands in for Play Billing's PendingPurchasesParams (pending purchases of one-time products enabled).
package params;

/**
 * Stands in for Play Billing's PendingPurchasesParams (pending purchases of one-time products
 * enabled). The int is the shrunk builder's kind and is not used.
 */
public final class PendingPurchaseOptions {

    public final boolean oneTimeProducts = true;

    public PendingPurchaseOptions(int kind) {
    }
}
