// Stands in for a Firebase measurement long preference (kept in memory).
package app.measurement.internal;

public class LongPreference {
    public long value;
    public void set(long value) { this.value = value; }
}
