package drag;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.radio.FavoritesManager;
import app.radio.ui.ReorderableAdapter;
import storage.StationStorage;

/**
 * Reordena las favoritas arrastrando el asa de cada fila y guarda el nuevo orden al soltarla.
 */
public final class DragCallback extends ItemTouchHelper.Callback {

    public final ReorderableAdapter adapter;

    public DragCallback(ReorderableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // En cuadrícula también se arrastra hacia los lados
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grid cells sit side by side, so left and right moves are needed to reach neighbours
            // in the same row.
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe flags are 0, so rows are never swiped away.
        return makeMovementFlags(dragFlags, 0);
    }

    // Con la fila sola, como lo pregunta el asa de arrastre
    public int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        // The row must be attached, because its parent is cast to RecyclerView.
        return getMovementFlags((RecyclerView) viewHolder.itemView.getParent(), viewHolder);
    }

    // El arrastre lo empieza el asa, no una pulsación larga
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // A holder being removed or waiting for layout has no position. Refusing the move keeps
        // the list and the adapter aligned.
        if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
            return false;
        }
        // The adapter shows this same list, so the data is swapped before the adapter is told of
        // the move.
        Collections.swap(FavoritesManager.getInstance().favoritas, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Al soltar la fila guarda el orden de las favoritas
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Context ctx = recyclerView.getContext().getApplicationContext();
        // Saved on every release, even when nothing moved, and the whole list is rewritten to
        // favoritas.xml.
        StationStorage.saveStations(ctx, FavoritesManager.getInstance().favoritas, "favoritas.xml");
    }
}
