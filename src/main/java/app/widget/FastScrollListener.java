/*
 * Scroll listener whose kind selects its target. Kind 0 recomputes, on every scroll, whether a
 * FastScrollbar needs vertical and horizontal thumbs, along with their sizes and positions. Any
 * other kind invalidates a DialogRecyclerView's dividers.
 */
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

/**
 * Listener de desplazamiento: con {@code kind} 0 recalcula las barras de un {@link FastScrollbar},
 * en otro caso avisa a un {@link DialogRecyclerView}.
 */
public final class FastScrollListener extends ScrollListener {
    public final Object target;
    public final int kind;

    public FastScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (kind) {
            case 0:
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                FastScrollbar scrollbar = ((FastScrollbar) target);
                int verticalRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int scrollbarVisibleHeight = scrollbar.recyclerViewHeight;
                int scrollbarThreshold = scrollbar.scrollbarMinimumRange;
                // A bar is needed only if the content overflows the view and the visible size is
                // at least the minimum range.
                boolean enable = (verticalRange - scrollbarVisibleHeight > 0 && scrollbarVisibleHeight >= scrollbarThreshold);
                scrollbar.needVerticalScrollbar = enable;
                int horizontalRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int scrollbarVisibleWidth = scrollbar.recyclerViewWidth;
                enable = ((horizontalRange - scrollbarVisibleWidth > 0 && scrollbarVisibleWidth >= scrollbarThreshold));
                scrollbar.needHorizontalScrollbar = enable;
                // When neither bar is needed, the scrollbar goes to state 0, and setState is
                // skipped if it is already there.
                if (!scrollbar.needVerticalScrollbar && !enable) {
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0);
                    }
                } else {
                    if (scrollbar.needVerticalScrollbar) {
                        float f = scrollbarVisibleHeight;
                        // Example: visible height 1000, range 4000 and offset 1000 give a centre
                        // of (500 + 1000) * 1000 / 4000 = 375 and a thumb height of min(1000,
                        // 1000000 / 4000) = 250.
                        scrollbar.verticalThumbCenterY = (int) ((f / 2.0f + verticalOffset) * f / verticalRange);
                        scrollbar.verticalThumbHeight = Math.min(scrollbarVisibleHeight, (scrollbarVisibleHeight * scrollbarVisibleHeight) / verticalRange);
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        float width = scrollbarVisibleWidth;
                        scrollbar.horizontalThumbCenterX = (int) ((width / 2.0f + horizontalOffset) * width / horizontalRange);
                        scrollbar.horizontalThumbWidth = Math.min(scrollbarVisibleWidth, (scrollbarVisibleWidth * scrollbarVisibleWidth) / horizontalRange);
                    }
                    int state = scrollbar.state;
                    // Only states 0 and 1 are moved to 1; any other state is left for the
                    // animation to finish.
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1);
                    }
                }
                break;
            default:
                ((DialogRecyclerView) target).invalidateDividers();
                break;
        }
    }
}
