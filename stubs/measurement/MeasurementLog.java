// Stands in for Firebase measurement's logger channels (log to logcat).
package measurement;

import android.util.Log;

public class MeasurementLog {
    public final Channel verboseLog = new Channel(), debugLog = new Channel(), infoLog = new Channel(), warningLog = new Channel(), errorLog = new Channel();
    public static class Channel {
        /**
         * Every channel logs at debug level here, warnings and errors included.
         */
        public void log(String message) { Log.d("FA", message); }
        public void logValue(String message, Object value) { Log.d("FA", message + ": " + value); }
        public void logValues(Object a, Object b, String message) { Log.d("FA", message + ": " + a + ", " + b); }
    }
}
