/*
 * Walks the nodes of a LinkedNodeMap in link order, starting after its header and stopping when
 * the walk comes back round to the header, which acts as the list's sentinel. It records the map's
 * modCount at creation and fails fast if the map changes by any other route; remove goes through
 * the map and then resyncs that count.
 */
package app.binding;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedNodeIterator implements Iterator {
    public final int kind;
    public Node lastReturned;
    public final LinkedNodeMap map;
    public Node next;
    public int expectedModCount;

    public LinkedNodeIterator(LinkedNodeMap map, int i) {
        this.kind = i;
        this.map = map;
        this.next = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public final Object nextEntry() {
        return nextNode();
    }

    public final Node nextNode() {
        Node node = this.next;
        LinkedNodeMap linkedMap = this.map;
        if (node == linkedMap.header) {
            throw new NoSuchElementException();
        }
        if (linkedMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.next = node.next;
        this.lastReturned = node;
        return node;
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.map.header;
    }

    @Override
    public Object next() {
        // Kind 1 yields keys; every other kind yields the node itself.
        switch (this.kind) {
            case 1:
                return nextNode().key;
            default:
                return nextEntry();
        }
    }

    @Override
    public final void remove() {
        Node node = this.lastReturned;
        if (node != null) {
            LinkedNodeMap linkedMap = this.map;
            linkedMap.removeInternal(node, true);
            this.lastReturned = null;
            // Resyncing here lets iteration continue after its own removal without a
            // ConcurrentModificationException.
            this.expectedModCount = linkedMap.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
