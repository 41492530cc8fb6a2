package managers;

import billing.BillingManager;

/**
 * The purchase process as the main screen holds it: the same single BillingManager.
 */
public final class PurchaseManager extends BillingManager {

    private static PurchaseManager instance;

    /**
     * Synchronized so that callers on different threads still share one instance.
     */
    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }
}
