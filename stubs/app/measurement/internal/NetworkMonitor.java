// Stands in for measurement's network state; offline.
package app.measurement.internal;

public class NetworkMonitor {
    public boolean isConnected() { return false; }
}
