// Stands in for Play Billing's BillingClient.Builder, which the shrinker moved to this name.
package androidx.emoji2.text;

import android.content.Context;

/**
 * Stands in for Play Billing's BillingClient.Builder, which the shrinker moved to this name:
 * a holds the pending purchases params, b the purchases listener, a() says whether extra billing
 * options were set (never, here).
 */
public final class f_2 {

    public final Context context;
    public Object a;
    public Object b;

    public f_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }
}
