package app.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's adapter observer as ActionTask is written: run() is onChanged(),
 * dispatchPending() is onItemRangeChanged(int, int), and a move carries no item count.
 */
public abstract class DataObserver extends RecyclerView.AdapterDataObserver {

    public abstract void run();

    public void dispatchPending() {
    }

    public void onItemRangeMoved(int from, int to) {
    }

    /**
     * These are final, so subclasses override run, dispatchPending and the two-argument move
     * instead; the item counts are dropped.
     */
    @Override
    public final void onChanged() {
        run();
    }

    @Override
    public final void onItemRangeChanged(int start, int count) {
        dispatchPending();
    }

    @Override
    public final void onItemRangeMoved(int from, int to, int count) {
        onItemRangeMoved(from, to);
    }
}
