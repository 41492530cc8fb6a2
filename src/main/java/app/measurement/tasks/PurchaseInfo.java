/*
 * Splits a ValuePair into its Product type (first) and its name (second).
 */
package app.measurement.tasks;

import common.ValuePair;

public final class PurchaseInfo {

    public final String name;

    public final Product type;

    public PurchaseInfo(ValuePair product) {
        type = (Product) product.first;
        name = (String) product.second;
    }
}
