// Stands in for R8-merged static helpers of AndroidX/Material (Preconditions.checkArgument, int check, TypefaceCompatUtil.mmap).
package android.support.v4.media;

public class a_2 {
    public static void d(String message, boolean condition) { if (!condition) throw new IllegalArgumentException(message); }
    public static void e(int value) {}
    /**
     * Always gives null, unlike AndroidX TypefaceCompatUtil.mmap, which maps the file the uri
     * opens read-only and gives null only when that fails.
     */
    public static java.nio.MappedByteBuffer s(android.content.Context context, android.net.Uri uri) { return null; }
    // Material's textfield IconHelper (package-private), as EndIconWrapper calls it.
    public static void y(com.google.android.material.internal.CheckableImageButton v, android.view.View.OnLongClickListener l) { com.google.android.material.textfield.TextFieldAccess.setIconOnLongClickListener(v, l); }
    public static void b(com.google.android.material.textfield.TextInputLayout t, com.google.android.material.internal.CheckableImageButton v, android.content.res.ColorStateList c, android.graphics.PorterDuff.Mode m) { com.google.android.material.textfield.TextFieldAccess.applyIconTint(t, v, c, m); }
    public static void w(com.google.android.material.textfield.TextInputLayout t, com.google.android.material.internal.CheckableImageButton v, android.content.res.ColorStateList c) { com.google.android.material.textfield.TextFieldAccess.refreshIconDrawableState(t, v, c); }
    public static android.widget.ImageView.ScaleType i(int type) { return com.google.android.material.textfield.TextFieldAccess.convertScaleType(type); }
}
