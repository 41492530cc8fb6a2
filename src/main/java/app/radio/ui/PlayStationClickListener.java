/*
 * Turns a row click into a broadcast that stays inside the app and carries the clicked station as
 * JSON. The kind given at construction decides how the holder is cast and which FavoritesManager
 * list the adapter position indexes, so that list must be in the same order as the rows.
 */
package app.radio.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import android.content.Intent;
import android.view.View;

import app.radio.FavoritesManager;

import config.AppConfig;
import model.ListEntry;

/**
 * Broadcasts a request to play the station shown in the clicked row.
 */
public final class PlayStationClickListener implements View.OnClickListener
{
	
	public final RecyclerView.ViewHolder holder;
	public final View anchorView;
	/**
	 * 0 reads destacadas through a CompactStationViewHolder, 1 reads favoritas through a
	 * ReorderableViewHolder, and any other value reads a ListEntry from groupedStations and sends
	 * its station field.
	 */
	public final int kind;
	
	public PlayStationClickListener(RecyclerView.ViewHolder holder, View anchorView,int kind)
	{
		this.kind = kind;
		this.holder = holder;
		this.anchorView = anchorView;
	}
	
	
	@Override
	public void onClick(View view)
	{
		
		// A row being removed or not yet laid out has no position, and no station.
		if (holder.getAdapterPosition() == -1) return;
		switch (kind)
		{
			case 0:
			{
				CompactStationViewHolder subgroups = (CompactStationViewHolder) holder;
				// setPackage limits delivery to receivers in this app's own package. The extras
				// are the station's Gson JSON under Extra and the result of
				// AppConfig.getAppFlavor() under App_Flavor.
				Intent intent = new Intent("Activity.Reproducir.Emisora")
					.setPackage(anchorView.getContext().getPackageName())
					.putExtra("Extra", new Gson().toJson(
						FavoritesManager.getInstance().destacadas.get(subgroups.getAdapterPosition())))
					.putExtra("App_Flavor", AppConfig.getAppFlavor());
				anchorView.getContext().sendBroadcast(intent);
				return;
			}
			case 1:
			{
				ReorderableViewHolder pos = (ReorderableViewHolder) holder;
				Intent intent = new Intent("Activity.Reproducir.Emisora")
					.setPackage(anchorView.getContext().getPackageName())
					.putExtra("Extra", new Gson().toJson(
						FavoritesManager.getInstance().favoritas.get(pos.getAdapterPosition())))
					.putExtra("App_Flavor", AppConfig.getAppFlavor());
				anchorView.getContext().sendBroadcast(intent);
				return;
			}
			default:
			{
				ItemViewHolder groups = (ItemViewHolder) holder;
				Intent intent = new Intent("Activity.Reproducir.Emisora")
					.setPackage(anchorView.getContext().getPackageName())
					.putExtra("Extra", new Gson().toJson(
						((ListEntry) FavoritesManager.getInstance().groupedStations.get(groups.getAdapterPosition())).station))
					.putExtra("App_Flavor", AppConfig.getAppFlavor());
				anchorView.getContext().sendBroadcast(intent);
				return;
			}
		}
	}
}
