// Thin wrapper of OkHttp's OkHttpClient.Builder as Picasso's downloader fills it (cache field).
package http;

public class ClientBuilder {
    public Cache cache;
}
