// Stands in for Play Billing's BillingClientImpl.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.alarm.ui.ComprasUpdater;
import app.measurement.tasks.BillingCallback;
import app.measurement.tasks.BillingResult;
import params.PendingPurchaseOptions;
import purchases.PurchaseQuery;
import requests.ProductRequest;

/**
 * Stands in for Play Billing's BillingClientImpl. Play Billing is not served here: this client
 * connects at once and answers as the service answers an account with no purchase. Product
 * details are only those a test supplies (setProductDetails), purchases only those a test reports
 * (reportPurchase); nothing else ever sets one. Replies arrive on the main thread, as the
 * library delivers them.
 */
public class PlayBillingClient extends BillingClientWrapper {

    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final Object lock = new Object();
    public int connectionState;

    public final Context context;
    public final BillingCallback purchasesListener;

    static final ArrayList productDetails = new ArrayList();
    static final ArrayList purchases = new ArrayList();
    static final ArrayList clients = new ArrayList();

    public PlayBillingClient(PendingPurchaseOptions params, Context context, BillingCallback listener) {
        this.context = context.getApplicationContext();
        this.purchasesListener = listener;
    }

    public PlayBillingClient(PendingPurchaseOptions params, Context context) {
        this(params, context, null);
    }

    /** Test call: the product details the store returns from now on. */
    public static synchronized void setProductDetails(List details) {
        productDetails.clear();
        productDetails.addAll(details);
    }

    /** Test call: a purchase made on this account, reported to the connected clients' listeners. */
    public static synchronized void reportPurchase(Purchase purchase) {
        purchases.add(purchase);
        ArrayList list = new ArrayList();
        list.add(purchase);
        for (Object client : clients) {
            PlayBillingClient playClient = (PlayBillingClient) client;
            if (playClient.purchasesListener != null) {
                post(() -> playClient.purchasesListener.onResult(result(0, ""), list));
            }
        }
    }

    /** Test call: back to an account with no purchase and a store with no product details. */
    public static synchronized void reset() {
        productDetails.clear();
        purchases.clear();
        clients.clear();
    }

    static BillingResult result(int code, String message) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        return result;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public boolean isReady() {
        synchronized (lock) {
            return connectionState == 2;
        }
    }

    @Override
    public void startConnection(BillingStateListener listener) {
        synchronized (lock) {
            connectionState = 2;
        }
        synchronized (PlayBillingClient.class) {
            clients.add(this);
        }
        post(() -> listener.onBillingSetupFinished(result(0, "")));
    }

    @Override
    public void endConnection() {
        synchronized (lock) {
            connectionState = 3;
        }
        synchronized (PlayBillingClient.class) {
            clients.remove(this);
        }
    }

    @Override
    public void queryProductDetails(ProductRequest params, ComprasUpdater listener) {
        // Matches on product id only and answers even when disconnected; Play Billing also filters
        // by product type and reports a disconnected service.
        ArrayList found = new ArrayList();
        synchronized (PlayBillingClient.class) {
            for (Object details : productDetails) {
                for (Object product : params.products) {
                    if (((q1.i) details).c.equals(((ProductEntry) product).productId)) {
                        found.add(details);
                    }
                }
            }
        }
        post(() -> listener.updatePrices(found));
    }

    @Override
    public void queryPurchases(PurchaseQuery params, BillingCallback listener) {
        ArrayList found;
        synchronized (PlayBillingClient.class) {
            // Every reported purchase comes back whatever product type the query names, unlike
            // Play Billing.
            found = new ArrayList(purchases);
        }
        post(() -> listener.onResult(result(isReady() ? 0 : -1, ""), found));
    }

    /**
     * No purchase screen of the store opens here: the flow ends as a user who cancels it.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, q1.i details, String offerToken) {
        if (purchasesListener != null) {
            post(() -> purchasesListener.onResult(result(1, "User canceled"), null));
        }
        return result(0, "");
    }

    @Override
    public void acknowledgePurchase(Purchase purchase) {
        // Acknowledges at once with no result callback, unlike Play Billing's asynchronous call.
        purchase.acknowledged = true;
    }
}
