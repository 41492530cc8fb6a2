// Stands in for RecyclerView.Adapter as the main screen holds its adapters (the pager's and the
// local groups list's).
package support;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAdapter {
    void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer);

    void notifyItemChanged(int position);
}
