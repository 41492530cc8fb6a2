// Thin wrapper of the OkHttpClient built from a ClientBuilder.
package http;

public class Client {
    public final okhttp3.OkHttpClient client;
    public Client(ClientBuilder builder) { client = new okhttp3.OkHttpClient.Builder().cache(builder.cache.cache).build(); }
}
