// Stands in for the gms ads error log.
package logging;

public class ErrorLog {
    public static void error(String message, Throwable th) { android.util.Log.e("Ads", message, th); }
}
