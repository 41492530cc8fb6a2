// Stands in for Play Billing BillingClientImpl (no billing service here).
package billing;

public class BillingConnection {
    public void setState(int state) {}
    public void logResult(int reason, int operation, BillingOutcome result) {}
}
