// Stands in for gms AppSet client.
package platform;

public class AppSetClient {
    public Object getService() { return null; }
}
