// Stands in for a Firebase measurement service-connection task.
package billing;

public class ConnectionTask {
    public Object link;
}
