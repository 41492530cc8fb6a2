/*
 * Holds a fixed key and value, plus the next and prev links that LinkedMapBase and MapIterator
 * follow, so an entry can only be replaced and never edited.
 */
package collect;

import java.util.Map;

/**
 * One entry of LinkedMapBase's list.
 */
public class MapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public MapNode next;
    public MapNode prev;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Key and value are final, so any write through the entry throws.
     */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapNode)) {
            return false;
        }
        MapNode entry = (MapNode) obj;
        return key.equals(entry.key) && value.equals(entry.value);
    }

    /**
     * XOR of the key and value hashes, so two nodes that equals matches, having the same key and
     * value, always hash alike.
     */
    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }
}
