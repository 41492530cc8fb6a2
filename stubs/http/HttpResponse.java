// Stands in for OkHttp Response.
package http;

public class HttpResponse {
    public int code;
    /**
     * Every name gives null in this stub, unlike OkHttp, which returns the response's header
     * value.
     */
    public String header(String name) { return null; }
    public CacheDirectives cacheDirectives() { return new CacheDirectives(); }
}
