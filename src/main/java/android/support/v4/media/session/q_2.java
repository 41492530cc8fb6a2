package android.support.v4.media.session;

import app.measurement.tasks.BillingResult;
import billing.BillingStateListener;
import brivorio.miradio.activities.ActivityPrincipal;
import managers.PurchaseManager;

/**
 * The main screen's billing connection listener (the shrinker moved it to this name): once the
 * client is connected, the subscription purchases are asked for.
 */
public final class q_2 implements BillingStateListener {

    public final PurchaseManager manager;
    public final ActivityPrincipal activity;

    public q_2(PurchaseManager manager, ActivityPrincipal activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.responseCode == 0) {
            manager.refreshPurchases(activity);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
