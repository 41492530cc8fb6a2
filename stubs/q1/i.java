// Stands in for Play Billing's ProductDetails (shrunk name i).
package q1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing's ProductDetails (shrunk name i): c is the product id, h the
 * subscription offers (h_2).
 */
public final class i {

    public final String c;
    public final ArrayList h;

    public i(String productId, List offers) {
        this.c = productId;
        this.h = offers == null ? null : new ArrayList(offers);
    }
}
