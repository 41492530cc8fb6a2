// Stands in for Play Billing's BillingClientStateListener.
package billing;

import app.measurement.tasks.BillingResult;

/**
 * Stands in for Play Billing's BillingClientStateListener.
 */
public interface BillingStateListener {

    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
