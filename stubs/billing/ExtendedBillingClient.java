// Stands in for the variant of Play Billing's client that the builder picks when extra billing options are set; here it behaves as PlayBillingClient.
package billing;

import android.content.Context;

import app.measurement.tasks.BillingCallback;
import params.PendingPurchaseOptions;

/**
 * Stands in for the variant of Play Billing's client that the builder picks when extra billing
 * options are set; here it behaves as PlayBillingClient.
 */
public final class ExtendedBillingClient extends PlayBillingClient {

    public ExtendedBillingClient(PendingPurchaseOptions params, Context context, BillingCallback listener) {
        super(params, context, listener);
    }

    public ExtendedBillingClient(PendingPurchaseOptions params, Context context) {
        super(params, context);
    }
}
