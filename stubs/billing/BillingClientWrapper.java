// Stands in for Play Billing's BillingClient.
package billing;

import android.app.Activity;

import app.alarm.ui.ComprasUpdater;
import app.measurement.tasks.BillingCallback;
import app.measurement.tasks.BillingResult;
import purchases.PurchaseQuery;
import requests.ProductRequest;

/**
 * Stands in for Play Billing's BillingClient: the calls the app makes on it.
 */
public abstract class BillingClientWrapper {

    public abstract boolean isReady();

    public abstract void startConnection(BillingStateListener listener);

    public abstract void endConnection();

    /**
     * Product details reach the app's ComprasUpdater, as the shrunk library hands them over.
     */
    public abstract void queryProductDetails(ProductRequest params, ComprasUpdater listener);

    public abstract void queryPurchases(PurchaseQuery params, BillingCallback listener);

    public abstract BillingResult launchBillingFlow(Activity activity, q1.i productDetails, String offerToken);

    public abstract void acknowledgePurchase(Purchase purchase);
}
