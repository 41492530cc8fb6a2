// Stands in for RecyclerView's FastScroller (package-private in RecyclerView) as the shrunk
// FadeAnimatorListener, FastScrollListener and ValueListener use it: its bar geometry and state.
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollbar {
    public RecyclerView recyclerView;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
    public int state;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public int scrollbarMinimumRange;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public Drawable verticalThumbDrawable;
    public Drawable verticalTrackDrawable;

    public void setState(int state) {
        // Only stores and redraws; FastScroller also shows or hides.
        this.state = state;
        recyclerView.invalidate();
    }
}
