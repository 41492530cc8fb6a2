// Stands in for ImmutableList.of(element) of Play Billing's shaded collections.
package lists;

/**
 * Stands in for ImmutableList.of(element) of Play Billing's shaded collections.
 */
public final class QueryFactory {

    public static ProductItems of(Object item) {
        return new ProductItems(item);
    }
}
