// Stands in for material-dialogs' MDUtil.resolveColor with its default-argument mask, as the
// shrunk color lambda calls it.
package themeutil;

import android.content.Context;

import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.jvm.functions.Function0;

public final class ColorResolver {

    public static int resolve(Context context, Integer res, Integer attr, Function0 fallback, int defaults) {
        // Ignores the defaults mask.
        return MDUtil.INSTANCE.resolveColor(context, res, attr, fallback);
    }
}
