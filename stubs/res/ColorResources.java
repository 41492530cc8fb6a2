// Stands in for AppCompatResources' color lookup.
package res;

public class ColorResources {
    public static android.content.res.ColorStateList getColorStateList(android.content.Context context, int id) { return androidx.core.content.ContextCompat.getColorStateList(context, id); }
}
