// Stands in for the read-only list iterator of Play Billing's shaded ImmutableList.
package collect;

import java.util.Iterator;

/**
 * Stands in for the read-only list iterator of Play Billing's shaded ImmutableList.
 */
public final class ImmutableListIterator {

    public final Iterator iterator;

    public ImmutableListIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
