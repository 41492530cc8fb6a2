// Stands in for gms BaseGmsClient.
package common;

public class BaseClient {
    public Object getService() { return null; }
}
