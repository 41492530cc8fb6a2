// Thin wrapper of OkHttp's disk Cache.
package http;

public class Cache {
    public final okhttp3.Cache cache;
    public Cache(java.io.File directory, long maxSize) { cache = new okhttp3.Cache(directory, maxSize); }
}
