// Stands in for Material's internal ViewUtils (dpToPx, parseTintMode) as the shrunk end-icon
// layout calls it.
package viewutil;

import android.content.Context;
import android.graphics.PorterDuff;

import com.google.android.material.internal.ViewUtils;

public final class ViewMetrics {

    public static float dpToPx(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
