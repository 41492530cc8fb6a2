// Stands in for Crashlytics HttpGetRequest; sends nothing.
package http;

public class HttpRequest {
    public CacheDirectives cacheDirectives;
    public Object headers;
    public HttpRequest(String url, java.util.Map queryParams) {}
    public void header(String name, String value) {}
    /**
     * Always throws here, whereas the Crashlytics request sends an HTTP GET and returns its
     * response.
     */
    public Object execute() throws java.io.IOException { throw new java.io.IOException("not sent"); }
}
