// Stands in for ExoPlayer Log.
package util;

public class Logs {
    public static void warn(String tag, String message) { android.util.Log.w(tag, message); }
}
