/*
 * Walks a doubly linked chain of MapNode entries between two inclusive ends, forwards when kind is
 * 0 and backwards otherwise. next hands out the current node and computes the one after it through
 * following, while onNodeRemoved moves either end off a node that is about to be unlinked.
 */
package collect;

import java.util.Iterator;

/**
 * Walks LinkedMapBase's nodes from start to expectedEnd (kind 0 forwards, else backwards) and
 * stays valid when a node is removed meanwhile.
 */
public final class MapIterator implements Iterator, MapListener {
    public MapNode expectedEnd;
    public MapNode nextNode;
    public final int kind;

    public MapIterator(MapNode start, MapNode expectedEnd, int kind) {
        this.expectedEnd = expectedEnd;
        this.nextNode = start;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Object next() {
        MapNode result = nextNode;
        nextNode = following();
        return result;
    }

    /**
     * If the node being removed is both the next node and the end, iteration stops. If it is only
     * the end, the end moves one step back towards the start. If it is the next node, iteration
     * skips past it.
     */
    @Override
    public void onNodeRemoved(MapNode node) {
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = kind == 0 ? expectedEnd.prev : expectedEnd.next;
        }
        if (nextNode == node) {
            nextNode = following();
        }
    }

    /**
     * Returns null once the current node is the end, so the end itself comes out last: start A,
     * end C gives A, B, C.
     */
    private MapNode following() {
        if (nextNode == expectedEnd || expectedEnd == null) {
            return null;
        }
        return kind == 0 ? nextNode.next : nextNode.prev;
    }
}
