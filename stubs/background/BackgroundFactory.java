// Stands in for Material's RippleUtils.createOvalRippleLollipop as the shrunk end-icon layout
// calls it.
package background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleUtils;

public final class BackgroundFactory {

    public static Drawable create(Context context, int padding) {
        return RippleUtils.createOvalRippleLollipop(context, padding);
    }
}
