// Stands in for a Firebase measurement string preference (kept in memory).
package G0;

public class StringPref {
    public String value;
    public String get() { return value; }
    public void set(String value) { this.value = value; }
}
