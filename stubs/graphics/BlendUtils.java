// Stands in for androidx.core BlendModeUtils.obtainBlendModeFromCompat (API 29+).
package graphics;

import android.graphics.BlendMode;

public final class BlendUtils {
    public static Object toPlatform(BlendModes mode) {
        return mode == BlendModes.SRC_IN ? BlendMode.SRC_IN : null;
    }
}
