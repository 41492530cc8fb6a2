// Stands in for Play Billing's ProductDetails.PricingPhases.
package q1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing's ProductDetails.PricingPhases: a holds the phases (f_2) in order.
 */
public final class PricingPhases {

    public final ArrayList a;

    public PricingPhases(List phases) {
        this.a = new ArrayList(phases);
    }
}
