// Stands in for ExoPlayer Util.
package media;

public class Utils {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    /**
     * Passes stayInBounds as false, so the result may equal the array length.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) { return com.google.android.exoplayer2.util.Util.binarySearchCeil(array, value, inclusive, false); }
    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }
}
