// Stands in for RecyclerView.ViewHolder under its shrunk name; rootView is itemView.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public RecyclerHolder(View view) {
        super(view);
        rootView = view;
    }
}
