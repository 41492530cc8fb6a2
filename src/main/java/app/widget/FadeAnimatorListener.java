/*
 * Finishes a FastScrollbar fade: an end that follows a cancel is skipped once. Otherwise a final
 * value of 0 resets the scrollbar to state 0, and any other value marks state 2 and redraws.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final FastScrollbar owner;
    public boolean canceled = false;

    public FadeAnimatorListener(FastScrollbar scroller) {
        owner = scroller;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The flag is cleared so that a later, uncancelled run ends normally.
        if (canceled) {
            canceled = false;
            return;
        }
        if (((Float) owner.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            owner.animationState = 0;
            owner.setState(0);
        } else {
            owner.animationState = 2;
            owner.recyclerView.invalidate();
        }
    }
}
