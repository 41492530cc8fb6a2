/*
 * Keeps the currency code and micro-unit price from a product JSON object; the opt getters return
 * defaults instead of throwing on missing keys, so a missing price reads as zero.
 */
package app.measurement.tasks;

import org.json.JSONObject;

public final class PriceInfo {

    public final String priceCurrencyCode;
    public final long priceAmountMicros;

    public PriceInfo(JSONObject product) {
        product.optString("billingPeriod");
        priceCurrencyCode = product.optString("priceCurrencyCode");
        product.optString("formattedPrice");
        priceAmountMicros = product.optLong("priceAmountMicros");
        product.optInt("recurrenceMode");
        product.optInt("billingCycleCount");
    }
}
