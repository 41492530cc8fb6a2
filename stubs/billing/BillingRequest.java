// Stands in for a Play Billing request waiting for its result.
package billing;

public class BillingRequest {
    public Object client;
    public void complete(BillingOutcome result) {}
}
