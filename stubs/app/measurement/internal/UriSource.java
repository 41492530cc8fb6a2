// Stands in for a Firebase measurement trigger URI source.
package app.measurement.internal;

public class UriSource {
    public int source;
    public long timestamp;
}
