package ui.textinput.endicon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.radio.ui.StationClickListener;
import app.radio.ui.StationViewHolder;
import model.Station;

/**
 * Row click of the search screens (kind 3): hands the station shown at the tapped row to the
 * screen.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final StationViewHolder holder;
    public final int kind;

    public IndexedClickListener(StationViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row has no adapter position, for instance while it is being
        // removed; such a tap is dropped rather than reading index -1.
        if (position != RecyclerView.NO_POSITION) {
            ((StationClickListener) holder.adapter.listener).onStationSelected((Station) holder.adapter.differ.getCurrentList().get(position));
        }
    }
}
