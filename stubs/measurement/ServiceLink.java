// Stands in for a link to the Firebase measurement service client.
package measurement;

public class ServiceLink {
    public ServiceClient client;
}
