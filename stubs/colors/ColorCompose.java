// Stands in for AndroidX ColorUtils.setAlphaComponent as the shrunk scrim listener calls it.
package colors;

import androidx.core.graphics.ColorUtils;

public final class ColorCompose {

    public static int compose(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
