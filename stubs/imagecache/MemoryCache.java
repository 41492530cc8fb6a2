// Stands in for Picasso LruCache.
package imagecache;

public class MemoryCache {
    /**
     * maxSize is ignored here, unlike Picasso's LruCache, which rejects a non-positive size.
     */
    public MemoryCache(int maxSize) {}
}
