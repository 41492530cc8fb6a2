// Stands in for Material's AnimationUtils.lerp(int, int, float) with its arguments in the shrunk
// order (start, fraction, end).
package animation;

import com.google.android.material.animation.AnimationUtils;

public final class ColorEvaluator {

    public static int interpolate(int start, float fraction, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
