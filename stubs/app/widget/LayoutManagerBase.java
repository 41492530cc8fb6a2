// Stands in for RecyclerView.LayoutManager as the shrunk SavedState names it for its class loader.
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagerBase extends RecyclerView.LayoutManager {
}
