/*
 * Keeps entries in a doubly linked chain of MapNode from head to tail, counted in size. Every
 * iterator handed out is registered in a WeakHashMap, so a removal can notify each live iterator
 * before a node is unlinked, while unreferenced iterators drop out of the registry. Equality
 * compares entries pairwise in chain order, and the hash sums entry hashes.
 */
package collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedMapBase implements Iterable {

    public MapNode head, tail;
    public final WeakHashMap iterators = new WeakHashMap<>();

    public int size = 0;

    /**
     * Linear scan from head; node keys must be non-null because equals is called on them, and a
     * missing key yields null.
     */
    public MapNode findEntry(Object key) {
        MapNode currentNode = head;

        while (currentNode != null && !currentNode.key.equals(key)) {
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    /**
     * Returns the removed value, or null when the key is absent, which cannot be told apart from a
     * stored null value.
     */
    public Object removeEntry(Object key) {
        MapNode currentNode = findEntry(key);

        if (currentNode == null) {
            return null;
        }

        size--;

        // Iterators are told before the node is unlinked, while its prev and next links are still
        // intact.
        if (!iterators.isEmpty()) {
            for (MapListener iterator : (Set<MapListener>) iterators.keySet()) {
                iterator.onNodeRemoved(currentNode);
            }
        }

        MapNode priorNode = currentNode.prev;

        // The node is bypassed on both sides; for the first or last node, head or tail moves
        // instead.
        if (priorNode != null) {
            priorNode.next = currentNode.next;
        } else {
            head = currentNode.next;
        }

        MapNode nextNode = currentNode.next;

        if (nextNode != null) {
            nextNode.prev = priorNode;
        } else {
            tail = priorNode;
        }

        currentNode.next = null;
        currentNode.prev = null;

        return currentNode.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof LinkedMapBase)) {
            return false;
        }

        LinkedMapBase other = (LinkedMapBase) object;

        // Different sizes fail fast; otherwise entries must match in the same order, so equal
        // contents in a different order are unequal.
        if (size != other.size) {
            return false;
        }

        MapIterator entryOther, entrySelf;

        for (entryOther = (MapIterator) iterator(), entrySelf = (MapIterator) other.iterator();
                entryOther.hasNext() && entrySelf.hasNext();) {
            Map.Entry eqEntryOther = (Map.Entry) entryOther.next();
            Object eqEntrySelf = entrySelf.next();

            if ((eqEntryOther != null || eqEntrySelf != null)
                    && (eqEntryOther == null || !eqEntryOther.equals(eqEntrySelf))) {
                return false;
            }
        }

        return !entryOther.hasNext() && !entrySelf.hasNext();
    }

    @Override
    public final int hashCode() {
        // A sum does not depend on order, so instances that are equal under equals also have equal
        // hashes.
        int result = 0;

        for (Iterator it = iterator(); it.hasNext();) {
            Map.Entry nextEntry = (Map.Entry) it.next();

            result += nextEntry.hashCode();
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        MapIterator result = new MapIterator(head, tail, 0);

        // Iterators created by equals, hashCode and toString are registered too, so removeEntry
        // can notify each one while it is reachable.
        iterators.put(result, Boolean.FALSE);

        return result;
    }

    @Override
    public final String toString() {
        // Two entries print as [e1, e2], and an empty chain prints as [].
        StringBuilder result = new StringBuilder("[");

        for (Iterator it = iterator(); it.hasNext();) {
            result.append(((Map.Entry) it.next()).toString());

            if (it.hasNext()) {
                result.append(", ");
            }
        }
        result.append("]");

        return result.toString();
    }
}
