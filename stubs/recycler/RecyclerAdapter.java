// Stands in for RecyclerView.Adapter under its shrunk name.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> implements support.RecyclerAdapter {
    // notifyItemChanged under its shrunk name
    public final void d(int position) {
        notifyItemChanged(position);
    }
}
