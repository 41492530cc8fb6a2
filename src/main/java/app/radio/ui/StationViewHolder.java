/*
 * Holds the name, country, listener-count and logo views of a station row that StationAdapter
 * fills on bind. It keeps a reference to that adapter and hands row clicks to an
 * IndexedClickListener created with index 3.
 */
package app.radio.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;

import ui.textinput.endicon.IndexedClickListener;

public final class StationViewHolder extends RecyclerView.ViewHolder
{
	
	public final TextView nameView;
	public final TextView countryView;
	public final TextView listenersView;
	public final ImageView logoView;
	public final StationAdapter adapter;
	
	public StationViewHolder(StationAdapter adapter, View itemView)
	{
		super(itemView);
		
		this.adapter = adapter;
		
		nameView = itemView.findViewById(R.id.name);
		listenersView = itemView.findViewById(R.id.listeners);
		logoView = itemView.findViewById(R.id.station_logo);
		countryView = itemView.findViewById(R.id.country);
		
		Context ctxt = itemView.getContext().getApplicationContext();
		
		if (ThemeColors.isDarkBackground(ctxt)) {
			// On dark backgrounds the logo is drawn at alpha 180 of 255, about 71% opacity.
			logoView.setImageAlpha(180);
		}
		itemView.setOnClickListener(new IndexedClickListener(this,3));
	}
}
