// Stands in for a Firebase measurement flag (always its default here).
package measurement;

public class Flag {
    public final Object value;
    public Flag(Object value) { this.value = value; }
    public Object get(Object override) { return value; }
}
