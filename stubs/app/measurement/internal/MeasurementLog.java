// Stands in for Firebase measurement's logger channels (log to logcat).
package app.measurement.internal;

import android.util.Log;

public class MeasurementLog {
    public final Channel debug = new Channel();
    public static class Channel {
        public void log(String message) { Log.d("FA", message); }
        public void logValue(String message, Object value) { Log.d("FA", message + ": " + value); }
    }
}
