// Stands in for a log value hidden from release logs (Firebase measurement).
package app.measurement.internal;

public class SafeValue {
    public final String value;
    public SafeValue(String value) { this.value = value; }
    @Override public String toString() { return value; }
}
