// Stands in for a Play Billing response listener.
package B1;

import app.measurement.tasks.BillingResult;

public interface ResultListener {
    void onResult(BillingResult result);
}
