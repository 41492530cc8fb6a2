// Stands in for a Firebase measurement flag (always its default here).
package app.measurement.internal;

public class Flag {
    public final Object value;
    public Flag(Object value) { this.value = value; }
    public Object get(Object override) { return value; }
}
