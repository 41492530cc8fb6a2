// Stands in for Play Billing's BillingResult.Builder.
package results;

import app.measurement.tasks.BillingResult;

/**
 * Stands in for Play Billing's BillingResult.Builder.
 */
public final class ResultBuilder {

    public int responseCode;
    public String debugMessage;

    public BillingResult build() {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
