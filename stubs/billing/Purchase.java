// Stands in for Play Billing's Purchase.
package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing's Purchase: the products bought, the state (1 purchased, 2 pending),
 * the token and whether it was acknowledged.
 */
public final class Purchase {

    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    public final ArrayList products;
    public final int purchaseState;
    public final String purchaseToken;
    public boolean acknowledged;

    public Purchase(List products, int purchaseState, String purchaseToken) {
        this.products = new ArrayList(products);
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }
}
