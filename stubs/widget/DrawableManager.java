// Stands in for appcompat AppCompatDrawableManager.
package widget;

public class DrawableManager {
    public final Resources resourceManager = new Resources();
    /**
     * Each call makes a new instance, while appcompat returns one shared instance.
     */
    public static DrawableManager get() { return new DrawableManager(); }
    public static class Resources { public android.graphics.drawable.Drawable getDrawable(android.content.Context context, int id, boolean failIfNotKnown) { return androidx.core.content.ContextCompat.getDrawable(context, id); } }
}
