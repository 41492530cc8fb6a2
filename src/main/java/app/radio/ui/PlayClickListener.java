package app.radio.ui;

import android.content.Context;
import android.view.View;

import app.radio.FavoritesManager;
import model.ListEntry;

/**
 * Toggles a station's favourite state and refreshes only the row it was bound at.
 */
public final class PlayClickListener implements View.OnClickListener {

    public final Context context;
    public final RadioListAdapter adapter;
    public final ListEntry station;
    public final int position;

    public PlayClickListener(final RadioListAdapter adapter, final ListEntry station, final Context context, final int position) {
        this.adapter = adapter;
        this.station = station;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        FavoritesManager.getInstance().toggleFavorite(context, station.station);
        // Uses the position captured at bind time, so it can refresh the wrong row if the list
        // moved since.
        adapter.notifyItemChanged(position);
    }
}
