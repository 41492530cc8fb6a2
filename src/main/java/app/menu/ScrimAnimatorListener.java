/*
 * Updates scrim transparency on each animation frame. With reason 0, it fades a DrawerLayout's
 * scrim color toward alpha 0; otherwise, it copies the animated float into a ScrimState's
 * fadeTarget alpha.
 */
package app.menu;

import scrim.ScrimState;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.animation.AnimationUtils;

public final class ScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int reason;
    /**
     * Holds a DrawerLayout when reason is 0 and a ScrimState otherwise; any other type throws
     * ClassCastException.
     */
    public final Object policies;

    public ScrimAnimatorListener(Object obj, int i) {
        reason = i;
        this.policies = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = reason;
        Object obj = policies;
        switch (i) {
            case 0:
                // Fades the drawer scrim out as the animation runs
                int j = ScrimConstants.scrimAlpha;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                ((DrawerLayout) obj).setScrimColor(ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(j, 0, animatedFraction)));
                return;
            default:
                ScrimState scrimState = (ScrimState) obj;
                scrimState.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                scrimState.fadeTarget.setAlpha(floatValue);
                return;
        }
    }
}
