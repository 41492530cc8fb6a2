// Stands in for OkHttp CacheControl.
package http;

public class CacheDirectives {
    public int maxAgeSeconds = -1;
    public boolean isPublic, isPrivate, noStore;
    public static CacheDirectives parse(Object headers) { return new CacheDirectives(); }
}
