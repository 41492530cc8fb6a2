// Stands in for ExoPlayer Assertions and FileTypes.
package media;

public class MediaUtil {
    public static void checkArgument(boolean condition) { if (!condition) throw new IllegalArgumentException(); }
    public static void checkState(boolean condition) { if (!condition) throw new IllegalStateException(); }
    public static void warn(String tag, String message) { com.google.android.exoplayer2.util.Log.w(tag, message); }
    public static int inferFileTypeFromMimeType(String mimeType) { return com.google.android.exoplayer2.util.FileTypes.inferFileTypeFromMimeType(mimeType); }
    public static int inferFileTypeFromUri(android.net.Uri uri) { return com.google.android.exoplayer2.util.FileTypes.inferFileTypeFromUri(uri); }
}
