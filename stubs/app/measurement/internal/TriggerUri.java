// Stands in for a Firebase measurement trigger URI.
package app.measurement.internal;

public class TriggerUri {
    public int source;
    public long timestamp;
}
