// Stands in for Play Billing BillingResult (internal use).
package billing;

public class BillingOutcome {
}
