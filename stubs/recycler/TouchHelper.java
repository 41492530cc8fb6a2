// Stands in for ItemTouchHelper with the members its inlined startDrag reads: the callback, the
// RecyclerView it is attached to, the velocity tracker, the drag offsets and select().
package recycler;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import drag.DragCallback;

public class TouchHelper extends ItemTouchHelper {
    public final DragCallback callback;
    public RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public float dx;
    public float dy;

    public TouchHelper(DragCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    // 2 = ACTION_STATE_DRAG
    public void select(RecyclerView.ViewHolder holder, int actionState) {
        // Other states are ignored, unlike ItemTouchHelper's own select.
        if (actionState == ACTION_STATE_DRAG) {
            startDrag(holder);
        }
    }
}
