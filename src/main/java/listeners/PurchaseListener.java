/*
 * Forwards each purchases update from the billing client to PurchaseManager's premium check,
 * keeping the activity only to reach its application context.
 */
package listeners;

import android.app.Activity;

import java.util.List;

import app.measurement.tasks.BillingCallback;
import app.measurement.tasks.BillingResult;
import managers.PurchaseManager;

/**
 * Purchases-updated listener of the billing client: new purchases may turn premium on.
 */
public final class PurchaseListener implements BillingCallback {

    public final PurchaseManager manager;
    public final Activity activity;

    public PurchaseListener(PurchaseManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(BillingResult result, List purchases) {
        // Passes false where SubscriptionResultListener, which answers the full purchases query,
        // passes true.
        manager.updatePremium(activity.getApplicationContext(), result, purchases, false);
    }
}
