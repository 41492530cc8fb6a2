// Stands in for the one-element ImmutableList of Play Billing's shaded collections.
package lists;

import collect.ImmutableList;

/**
 * Stands in for the one-element ImmutableList of Play Billing's shaded collections.
 */
public final class ProductItems extends ImmutableList {

    public ProductItems(Object item) {
        super(item);
    }
}
