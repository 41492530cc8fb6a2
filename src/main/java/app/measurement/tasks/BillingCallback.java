/*
 * Callback that receives a billing result together with a raw list of purchases.
 */
package app.measurement.tasks;

import java.util.List;

public interface BillingCallback {

    void onResult(BillingResult result, List purchases);
}
