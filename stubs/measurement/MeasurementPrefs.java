// Stands in for Firebase measurement's stored prefs.
package measurement;

public class MeasurementPrefs {
    public final BoolPref backgrounded = new BoolPref();
    public static class BoolPref { public boolean value; public void set(boolean value) { this.value = value; } }
}
