package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.measurement.tasks.BillingResult;
import callbacks.SubscriptionResultListener;
import config.AppConfig;
import managers.PurchaseManager;
import purchases.PurchaseQuery;
import queries.SubscriptionQueryParams;
import settings.SettingsManager;

/**
 * The app's side of the purchases: the subscription product and its two base plans, the billing
 * client connected by the main screen, and the premium state worked out from the purchases the
 * client reports. One instance, shared with PurchaseManager.
 */
public class BillingManager {

    public String productId;
    // Base plans of the subscription in the store
    public String monthlyPlanId = "plan-mensual";
    public String annualPlanId = "plan-anual";

    public BillingClientWrapper billingClient;

    public static BillingManager getInstance() {
        // The PurchaseManager singleton is the one instance; BillingManager keeps none of its own.
        return PurchaseManager.getInstance();
    }

    /**
     * Asks the client for the subscription purchases; the reply sets the premium state.
     */
    public final void refreshPurchases(Context context) {
        BillingClientWrapper client = billingClient;
        // Before the client is connected nothing is asked, and the premium state stays as it is.
        if (client == null || !client.isReady()) {
            return;
        }
        SubscriptionQueryParams params = new SubscriptionQueryParams();
        params.productType = "subs";
        client.queryPurchases(new PurchaseQuery(params), new SubscriptionResultListener(this, 7, context));
    }

    public final void launchPurchase(q1.i productDetails, String offerToken, Activity activity) {
        if (billingClient != null) {
            billingClient.launchBillingFlow(activity, productDetails, offerToken);
        }
    }

    /**
     * A purchased subscription turns premium on (and is acknowledged if it was not yet). A full
     * list of purchases without it turns premium off; a list of new purchases only adds. An error
     * reply leaves the state as it is. The main screen hears the result through
     * "Activity.Comprobar.Suscripcion.Activa".
     */
    public final void updatePremium(Context context, BillingResult result, List purchases, boolean fullList) {
        // Response code 0 is the billing OK result; any other reply, or no list, changes nothing.
        if (result == null || result.responseCode != 0 || purchases == null) {
            return;
        }
        boolean premium = false;
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            // The loop goes on after a match, so every purchased subscription gets acknowledged;
            // Google Play refunds purchases left unacknowledged.
            if (purchase.purchaseState == Purchase.PURCHASED && purchase.products.contains(productId)) {
                premium = true;
                if (!purchase.acknowledged && billingClient != null) {
                    billingClient.acknowledgePurchase(purchase);
                }
            }
        }
        // Example: a new-purchases list holding only a pending purchase is ignored, while a full
        // list like that turns premium off.
        if (!premium && !fullList) {
            return;
        }
        SettingsManager.getInstance().setPremium(context, premium);
        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(new Intent("Activity.Comprobar.Suscripcion.Activa")
                .setPackage(context.getPackageName())
                .putExtra("App_Flavor", AppConfig.getFlavor())
                .putExtra("Boolean_Extra", premium));
    }
}
