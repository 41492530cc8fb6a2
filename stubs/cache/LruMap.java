// Stands in for an access-ordered LinkedHashMap cache.
package cache;

public class LruMap extends java.util.LinkedHashMap {
    public LruMap(int capacity, float loadFactor, boolean accessOrder) { super(capacity, loadFactor, accessOrder); }
}
