// Stands in for RecyclerView.ViewHolder under another shrunk name.
package app.widget;

import android.view.View;

import recycler.RecyclerHolder;

public class BaseViewHolder extends RecyclerHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
