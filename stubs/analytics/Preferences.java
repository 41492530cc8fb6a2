// Stands in for Firebase Analytics preferences (pending deep link).
package analytics;

public class Preferences {
    public final StringPref pendingUri = new StringPref();
    public final LongPref pendingUriTime = new LongPref();
    public static class StringPref { public String value; public void set(String v) { value = v; } }
    public static class LongPref { public long value; public long get() { return value; } public void set(long v) { value = v; } }
}
