// Stands in for Play Billing's PurchasesUpdatedListener.
package c6;

import app.measurement.tasks.BillingResult;
import java.util.List;

public interface PurchaseUpdateHandler {
    void handle(BillingResult result, List purchases);
}
