package callbacks;

import android.content.Context;

import java.util.List;

import app.measurement.tasks.BillingCallback;
import app.measurement.tasks.BillingResult;
import billing.BillingManager;

/**
 * Reply to a subscription purchases query: the full list decides the premium state. The kind is
 * the shrunk listener's; 7 is the only one used.
 */
public final class SubscriptionResultListener implements BillingCallback {

    public final BillingManager manager;
    public final int kind;
    public final Context context;

    public SubscriptionResultListener(BillingManager manager, int kind, Context context) {
        this.manager = manager;
        this.kind = kind;
        // Keeps the application context rather than the caller's, so the listener holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResult(BillingResult result, List purchases) {
        // true marks this as the full purchases list, unlike PurchaseListener's update.
        manager.updatePremium(context, result, purchases, true);
    }
}
