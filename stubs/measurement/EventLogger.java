// Stands in for the measurement logger; warnings go to logcat.
package measurement;

public class EventLogger {
    public final Channel warnings = new Channel();
    public static class Channel { public void log(String message, Object arg) { android.util.Log.w("FA", message + " " + arg); } }
}
