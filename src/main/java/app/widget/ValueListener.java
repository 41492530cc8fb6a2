/*
 * Animator update listener whose kind selects the target and how each frame is applied. The
 * targets are a scrollbar alpha fade, a swipe progress, a bottom sheet's shape interpolation, a
 * tab scroll, a text field's label expansion, a switch's progress, or a plain redraw of a view.
 * The kind must match the type of target, because each branch casts it.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextFieldAccess;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.kyleduo.switchbutton.SwitchButtonAccess;

import java.lang.ref.WeakReference;

import anim.AnimatedView;
import anim.RedrawView;
import shape.ShapeDrawable;
import shape.ShapeState;

public final class ValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ValueListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float floatValue;

        switch (kind) {
            case 0:
                // The animated value is scaled to 0..255 and truncated; for example, 0.5 gives
                // 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FastScrollbar scrollbar = (FastScrollbar) target;
                scrollbar.verticalThumbDrawable.setAlpha(alpha);
                scrollbar.verticalTrackDrawable.setAlpha(alpha);
                scrollbar.recyclerView.invalidate();
                break;
            case 1:
                ((SwipeRecovery) target).progress = valueAnimator.getAnimatedFraction();
                break;
            case 2:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                ShapeDrawable shapeDrawable = ShapeDrawable.of(bottomSheetBehavior);
                if (shapeDrawable != null) {
                    ShapeState shapeState = shapeDrawable.drawableState;
                    // Skips work when the interpolation is unchanged; otherwise the path is marked
                    // dirty so that it is rebuilt before the redraw.
                    if (shapeState.interpolation != floatValue2) {
                        shapeState.interpolation = floatValue2;
                        shapeDrawable.pathDirty = true;
                        shapeDrawable.invalidateSelf();
                    }
                }
                break;
            case 3:
                ((TabLayout) target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            case 4:
                TextFieldAccess.collapsingTextHelper((TextInputLayout) target).setExpansionFraction((Float) valueAnimator.getAnimatedValue());
                break;
            case 5:
                SwitchButton switchButton = (SwitchButton) target;
                floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SwitchButtonAccess.setProgress(switchButton, floatValue);
                break;
            case 6:
                // The view is held weakly, so once it has been collected each update does nothing.
                AnimatedView view2 = (AnimatedView) ((WeakReference) target).get();
                if (view2 != null) {
                    view2.invalidate();
                    break;
                }
                break;
            default:
                ((RedrawView) target).invalidate();
                break;
        }
    }

    /**
     * Fixes kind 6 and wraps the view itself. Code that uses the general constructor with kind 6
     * must pass a WeakReference.
     */
    public ValueListener(AnimatedView view) {
        this.kind = 6;
        target = new WeakReference(view);
    }
}
