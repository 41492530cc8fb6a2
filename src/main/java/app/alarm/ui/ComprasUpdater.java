/*
 * Fills the purchase screen with prices for the subscription whose id was given, then schedules a
 * follow-up. updatePrices looks for the product whose field c equals subId and, for each of its
 * offers, matches the offer's base plan id against the two selected plan ids: the first fills
 * subtitleText and periodText and wires cardThird, the second fills priceText and discountText and
 * wires cardSecond. Every call posts one DeferredCall to the main looper after 1000 ms, whether or
 * not anything matched.
 */
package app.alarm.ui;

import android.os.Handler;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;

import brivorio.miradio.activities.ActivityCompras;
import app.tasks.DeferredCall;

public final class ComprasUpdater {

    public final ActivityCompras activity;
    public final String subId;
    public final String selectedPlanId1;
    public final String selectedPlanId2;

    public ComprasUpdater(ActivityCompras activity, String planIdSuscripcion1, String selectedPlanId1, String selectedPlanId2) {
        this.activity = activity;
        subId = planIdSuscripcion1;
        this.selectedPlanId1 = selectedPlanId1;
        this.selectedPlanId2 = selectedPlanId2;

    }

    public final void updatePrices(ArrayList productsDetails) {
        ActivityCompras compras = activity;
        if (!productsDetails.isEmpty()) {
            Iterator i = productsDetails.iterator();

            while (true) {
                q1.i productDetails;
                // The do-while skips products whose id differs from subId; when the iterator runs
                // out the delayed call is posted and the method returns, so the post at the end
                // runs only for an empty list.
                do {
                    if (!i.hasNext()) {
                        new Handler(compras.getMainLooper()).postDelayed(new DeferredCall(compras, subId, selectedPlanId1, selectedPlanId2), 1000);
                        return;
                    }

                    productDetails = (q1.i) i.next();
                } while (!productDetails.c.equals(subId));

                ArrayList offers = productDetails.h;
                if (offers != null && !offers.isEmpty()) {
                    Iterator offerIterator = offers.iterator();


                    while (offerIterator.hasNext()) {
                        q1.h_2 offerDetails = (q1.h_2) offerIterator.next();
                        // Only the first element of offerDetails.c.a is read, giving the price in
                        // micros and its currency code; Currency.getInstance throws
                        // IllegalArgumentException for an unknown code.
                        long priceMicros = ((q1.f_2) offerDetails.c.a.get(0)).a;
                        String currencyCode = ((q1.f_2) offerDetails.c.a.get(0)).b;
                        String basePlanId = offerDetails.a;
                        if (basePlanId.equals(selectedPlanId1)) {
                            compras.productsLoaded = true;
                            compras.subtitleText.setText(ActivityCompras.formatPrice(currencyCode, priceMicros));
                            TextView periodText = compras.periodText;
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            numberFormat.setGroupingUsed(false);
                            numberFormat.setMaximumIntegerDigits(999);
                            numberFormat.setMaximumFractionDigits(2);
                            // The figure shown is micros divided by 1,000,000 and multiplied by
                            // 12, formatted without grouping and with at most two decimals;
                            // 2,990,000 micros gives 35.88.
                            periodText.setText("(" + Currency.getInstance(currencyCode).getSymbol() + numberFormat.format((double) priceMicros / (double) 1000000L * (double) 12.0F) + "/" + compras.getResources().getString(2131886593) + ")");
                            compras.cardThird.setOnClickListener(new ComprasItemClickListener(compras, subId, selectedPlanId1, productDetails, offerDetails, 0));
                        }

                        // Checked independently of the first plan, so an offer matching both ids
                        // updates both cards.
                        if (basePlanId.equals(selectedPlanId2)) {
                            compras.purchaseInProgress = true;
                            compras.priceText.setText(ActivityCompras.formatPrice(currencyCode, priceMicros));
                            TextView discountText = compras.discountText;
                            // Here the price is divided by 12 instead: 29,990,000 micros gives
                            // 2.4991..., which the two-decimal format rounds to 2.5.
                            double monthlyPrice = (double) priceMicros / (double) 1000000L / (double) 12.0F;
                            NumberFormat monthlyFormat = NumberFormat.getInstance();
                            monthlyFormat.setGroupingUsed(false);
                            monthlyFormat.setMaximumIntegerDigits(999);
                            monthlyFormat.setMaximumFractionDigits(2);
                            discountText.setText("(" + Currency.getInstance(currencyCode).getSymbol() + monthlyFormat.format(monthlyPrice) + "/" + compras.getResources().getString(2131886594) + ")");
                            compras.cardSecond.setOnClickListener(new ComprasItemClickListener(compras, subId, selectedPlanId2, productDetails, offerDetails, 1));
                        }
                    }

                }
            }
        }

        new Handler(compras.getMainLooper()).postDelayed(new DeferredCall(compras, subId, selectedPlanId1, selectedPlanId2), 1000);
    }
}
