// Stands in for Play Billing's ProductDetails.SubscriptionOfferDetails (shrunk name h_2).
package q1;

import java.util.List;

/**
 * Stands in for Play Billing's ProductDetails.SubscriptionOfferDetails (shrunk name h_2): a is the
 * base plan id, b the offer token, c the pricing phases.
 */
public final class h_2 {

    public final String a;
    public final String b;
    public final PricingPhases c;

    public h_2(String basePlanId, String offerToken, List phases) {
        this.a = basePlanId;
        this.b = offerToken;
        this.c = new PricingPhases(phases);
    }
}
