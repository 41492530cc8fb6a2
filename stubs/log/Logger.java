// Stands in for Crashlytics Logger.
package log;

public class Logger {
    public static final Logger DEFAULT = new Logger();
    /**
     * Logs with no level check, unlike Crashlytics, which drops debug output unless it is
     * loggable.
     */
    public void debug(String message) { android.util.Log.d("FirebaseCrashlytics", message); }
    public void warn(String message, Throwable th) { android.util.Log.w("FirebaseCrashlytics", message, th); }
}
