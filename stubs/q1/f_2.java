// Stands in for Play Billing's ProductDetails.PricingPhase (shrunk name f_2).
package q1;

/**
 * Stands in for Play Billing's ProductDetails.PricingPhase (shrunk name f_2): a is the price in
 * micros, b the ISO 4217 currency code.
 */
public final class f_2 {

    public final long a;
    public final String b;

    public f_2(long priceAmountMicros, String priceCurrencyCode) {
        this.a = priceAmountMicros;
        this.b = priceCurrencyCode;
    }
}
