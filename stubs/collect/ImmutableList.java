// Stands in for the ImmutableList that Play Billing carries shaded inside it (the product list of a product details query).
package collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the ImmutableList that Play Billing carries shaded inside it (the product list of
 * a product details query). Only the members the code calls.
 */
public class ImmutableList {

    public final List items;

    /**
     * Keeps null items, which Guava's ImmutableList rejects.
     */
    public ImmutableList(Object... items) {
        this.items = new ArrayList(Arrays.asList(items));
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final ImmutableListIterator listIterator(int index) {
        return new ImmutableListIterator(items.listIterator(index));
    }
}
