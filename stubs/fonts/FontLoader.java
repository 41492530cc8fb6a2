// Stands in for ResourcesCompat font loading.
package fonts;

public class FontLoader {
    public static final ThreadLocal TEMP_TYPED_VALUE = new ThreadLocal();
    /**
     * Always returns null and never calls the callback, unlike ResourcesCompat, which loads the
     * font resource.
     */
    public static android.graphics.Typeface loadFont(android.content.Context context, int id, android.util.TypedValue value, int style, widget.FontCallback callback, boolean a, boolean b) { return null; }
}
