// Stands in for Firebase measurement's logger channels (log to logcat).
package app.measurement.internal;

import android.util.Log;

public class Logger {
    public final Channel warnings = new Channel();
    public static class Channel { public void log(String message, Object value) { Log.w("FA", message + ": " + value); } }
}
