package managers;

import app.measurement.tasks.BillingResult;
import billing.BillingStateListener;
import brivorio.miradio.activities.ActivityPrincipal;

/**
 * The main screen's billing connection listener: once the client is connected, the subscription
 * purchases are asked for.
 */
public final class PurchaseConnectionListener implements BillingStateListener {

    public final PurchaseManager manager;
    public final ActivityPrincipal activity;

    public PurchaseConnectionListener(PurchaseManager manager, ActivityPrincipal activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Only code 0 asks for the purchases. Any other result does nothing and waits for another
        // setup.
        if (result.responseCode == 0) {
            manager.refreshPurchases(activity);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
