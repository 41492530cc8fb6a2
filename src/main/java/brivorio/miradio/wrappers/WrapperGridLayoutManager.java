package brivorio.miradio.wrappers;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager que no cierra la app si la lista cambia durante el layout.
 */
public class WrapperGridLayoutManager extends GridLayoutManager {

    // GridLayoutManager no usa el Context
    public WrapperGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LogmiRadio", e.toString());
        }
    }
}
