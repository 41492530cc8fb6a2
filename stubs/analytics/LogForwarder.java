// Stands in for the Firebase Analytics log forwarder.
package analytics;

public class LogForwarder {
    public Object engine;
}
