// Stands in for TabLayoutMediator.PagerAdapterObserver: any change of the pages rebuilds the tabs.
package support;

import androidx.recyclerview.widget.RecyclerView;

import tabs.TabMediator;

public class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final TabMediator mediator;
    /**
     * Nothing in this stub reads the mode; every callback repopulates the tabs the same way.
     */
    public final int mode;

    public AdapterObserver(TabMediator mediator, int mode) {
        this.mediator = mediator;
        this.mode = mode;
    }

    @Override
    public void onChanged() {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mediator.populateTabs();
    }
}
