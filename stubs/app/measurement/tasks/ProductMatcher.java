// Stands in for Play Billing's internal eligibility predicate.
package app.measurement.tasks;

import java.util.function.Predicate;

/**
 * Stands in for Play Billing's internal eligibility predicate: an entry that is present matches.
 */
public final class ProductMatcher implements Predicate {

    @Override
    public boolean test(Object product) {
        return product != null;
    }
}
