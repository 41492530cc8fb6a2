// Stands in for Firebase measurement's logger channels (log to logcat).
package app.measurement.internal;

import android.util.Log;
import com.google.android.gms.internal.ads.wa;

public class MeasurementLogger {
    public final wa error = new wa(), warning = new wa(), info = new wa(), verbose = new wa(), debug = new wa(), notice = new wa(), internalError = new wa();
    public final Channel warningLog = new Channel(), errorLog = new Channel();
    public static Object safeId(String appId) { return wrap(appId); }
    public static SafeValue wrap(String value) { return new SafeValue(value); }
    public static class Channel {
        public void logValues(Object a, Object b, String message) { Log.w("FA", message + ": " + a + ", " + b); }
        public void logMessage(String message, Object a, Object b, Object c) { Log.w("FA", message + ": " + a + ", " + b + ", " + c); }
    }
}
