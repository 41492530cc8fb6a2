// Stands in for a Firebase measurement long preference (kept in memory).
package app.measurement.internal;

public class LongPref {
    public long value;
    public long get() { return value; }
    public void set(long value) { this.value = value; }
}
