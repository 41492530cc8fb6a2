// Stands in for Play Billing's result constants.
package billing;

public final class BillingResults {
    public static final BillingOutcome UNAVAILABLE = new BillingOutcome();
}
