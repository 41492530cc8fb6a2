// Stands in for Play Billing's result constants.
package app.measurement.tasks;

public final class BillingResults {
    public static final BillingResult timedOut = new BillingResult();
}
