package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import brivorio.miradio.activities.ActivityCompras;
import config.AppConfig;

/**
 * On the purchases screen: once the subscription is active there is nothing left to buy, so the
 * screen closes. The kind is the shrunk receiver's; 3 is the only one used.
 */
public final class SubscriptionReceiver extends BroadcastReceiver {

    public final ActivityCompras activity;
    public final int kind;

    public SubscriptionReceiver(ActivityCompras activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts from another flavour are ignored. A missing App_Flavor extra fails the same
        // check.
        if (intent == null || !AppConfig.getFlavor().equals(intent.getStringExtra("App_Flavor"))) {
            return;
        }
        // A missing Boolean_Extra counts as not subscribed, so the screen stays open.
        if (intent.getBooleanExtra("Boolean_Extra", false)) {
            activity.finish();
        }
    }
}
