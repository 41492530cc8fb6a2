// Stands in for TypefaceCompat's impl; builds no typeface.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceBuilder {
    public static final TypefaceBuilder impl = new TypefaceBuilder();
    /**
     * Always returns null, unlike TypefaceCompat, which builds a typeface from the fonts.
     */
    public Typeface create(Context context, fonts.FontRequestResult[] fonts, int style) { return null; }
}
