package app.radio.ui;

import android.content.Context;
import android.view.View;

import app.radio.FavoritesManager;

import model.Station;

/**
 * Click handler bound to one station. Every kind value, 0 included, toggles its favourite through
 * FavoritesManager.
 */
public final class StationActionClickListener implements View.OnClickListener
{
	public final Station station;
	public final int kind;
	public final Context context;
	
	public StationActionClickListener(Station station, Context context, int kind)
	{
		this.kind = kind;
		this.station = station;
		this.context = context;
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the default path exists, so kind does not change the outcome.
		switch (kind) {
			case 0:
			default:
				FavoritesManager.getInstance().toggleFavorite(context, station);
				return;
		}
	}
}
