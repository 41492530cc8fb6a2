// Stands in for RecyclerView.OnScrollListener as the shrunk FastScrollListener extends it.
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener extends RecyclerView.OnScrollListener {
}
