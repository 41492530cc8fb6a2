package brivorio.miradio.wrappers;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager que no cierra la app si la lista cambia durante el layout.
 */
public class WrapperLinearLayoutManager extends LinearLayoutManager {

    // LinearLayoutManager no usa el Context
    public WrapperLinearLayoutManager(int orientation) {
        super(null, orientation, false);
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
