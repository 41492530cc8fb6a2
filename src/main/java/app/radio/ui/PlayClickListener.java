/*
 * Handles a tap on the heart of a station row in the grouped list. It toggles that station's
 * favourite state through FavoritesManager, then asks the adapter to redraw the row that holds the
 * entry.
 */
package app.radio.ui;

import android.content.Context;
import android.view.View;

import app.radio.FavoritesManager;
import model.ListEntry;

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
        // The toggle works on the entry's Station, while the row lookup below works on the
        // ListEntry itself.
        FavoritesManager.getInstance().toggleFavorite(context, station.station);
        // The entry's current row, which may differ from the one it was bound at.
        adapter.notifyItemChanged(FavoritesManager.getInstance().groupedStations.indexOf(station));
    }
}
