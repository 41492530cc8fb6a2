/*
 * Reports eligibility when any entry in products satisfies ProductMatcher or pending is set.
 * products is streamed first, so it must be non-null even when pending is true, and store must
 * also be non-null.
 */
package app.measurement.tasks;

import app.binding.StyleProvider;

import com.google.android.gms.internal.play_billing.C_2;

import java.util.ArrayList;

public final class PurchaseEligibility {

    public boolean pending;
    public ArrayList items;

    public C_2 products;
    public StyleProvider store;

    public final boolean isEligible() {
        store.getClass();
        return products.stream()
                .anyMatch(new ProductMatcher()) || pending;
    }
}
