/*
 * Indexes nodes in a HashMap by key, which findEntry consults instead of walking the chain.
 */
package collect;

import java.util.HashMap;

public final class CacheMap extends LinkedMapBase {

    public final HashMap map = new HashMap<>();

    @Override
    public final MapNode findEntry(Object key) {
        return (MapNode) map.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
        Object result = super.removeEntry(key);
        // Removed only after super.removeEntry, whose findEntry call still needs the key in the
        // index.
        map.remove(key);
        return result;
    }
}
