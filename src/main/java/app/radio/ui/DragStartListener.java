/*
 * Starts dragging one favourite row when its handle is first touched. On ACTION_DOWN it reads the
 * adapter's TouchHelper and asks the helper's DragCallback for this holder's movement flags. It
 * then checks that a drag direction is enabled and that the row is a direct child of the helper's
 * RecyclerView. If both checks pass, it replaces the velocity tracker, zeroes dx and dy, and
 * selects the holder in state 2; if either fails, it only logs.
 */
package app.radio.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import drag.DragCallback;
import recycler.TouchHelper;
import recycler.TouchHelperCallback;

public final class DragStartListener implements View.OnTouchListener {

    public final ReorderableAdapter adapter;
    public final ReorderableViewHolder holder;

    public DragStartListener(final ReorderableAdapter adapter, final ReorderableViewHolder reorderableHolder) {
        this.adapter = adapter;
        this.holder = reorderableHolder;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Only the first touch starts the drag. The click is reported for accessibility; the touch
        // is always consumed by returning true.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return true;
        v.performClick();
        // There is one helper, built in the ReorderableAdapter constructor, and every row's
        // listener uses it.
        final TouchHelper touchHelper = adapter.touchHelper;
        final DragCallback callback = touchHelper.callback;
        final View recyclerView = touchHelper.recyclerView;
        final int flags = callback.getMovementFlags(holder);
        //Solo se arrastra si la máscara de arrastre (0xff0000) tiene alguna dirección habilitada
        if ((TouchHelperCallback.convertToAbsoluteDirection(flags, recyclerView.getLayoutDirection()) & 0xff0000) == 0) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
        }
        else if (holder.itemView.getParent() != touchHelper.recyclerView) {
            // A row that has been detached, or that is shown by another RecyclerView, fails this
            // parent check, so no drag starts.
            Log.e("ItemTouchHelper",
                "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
        }
        else {
            final VelocityTracker tracker = touchHelper.velocityTracker;
            // The tracker from the last gesture is recycled before a new one is obtained. dx and
            // dy are zeroed before select(), so no old velocity or offset carries into this drag.
            if (tracker != null) {
                tracker.recycle();
            }
            touchHelper.velocityTracker = VelocityTracker.obtain();
            touchHelper.dy = 0.0F;
            touchHelper.dx = 0.0F;
            //2: estado de arrastre
            touchHelper.select(holder, 2);
        }
        return true;
    }

}
