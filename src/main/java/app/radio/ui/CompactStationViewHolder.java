/*
 * Holds the views of a compact station row and tints them for the current theme. imageView,
 * favoriteView and animationView are second names for views already stored in other fields. A row
 * click goes to a PlayStationClickListener of kind 0, which looks the station up in
 * FavoritesManager's destacadas list by adapter position.
 */
package app.radio.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;

public final class CompactStationViewHolder extends RecyclerView.ViewHolder
{
	
	public final TextView titleView;
	public final ImageView logoView;
	public final TextView subtitleView;
	public final ImageView favoriteIcon;
	public final ImageView secondaryIcon;
	// Nombres con los que lo lee RadioListAdapter
	public final ImageView imageView;
	public final ImageView favoriteView;
	public final ImageView animationView;
	
	public CompactStationViewHolder(View itemView)
	{
		super(itemView);
		
		Context context = itemView.getContext().getApplicationContext();
		titleView = itemView.findViewById(R.id.textView_title);
		subtitleView = itemView.findViewById(R.id.textView_subtitle);
		logoView = itemView.findViewById(R.id.imageView_thumbnail);
		secondaryIcon = itemView.findViewById(R.id.imageView_favorite);
		favoriteIcon = itemView.findViewById(R.id.imageView_animation);
		// The aliases point to the same objects: favoriteView is the view with id
		// imageView_favorite, and animationView is the one with id imageView_animation, which is
		// the view the colour filters below are applied to.
		imageView = logoView;
		favoriteView = secondaryIcon;
		animationView = favoriteIcon;
		if (ThemeColors.isDarkBackground(context))
		{
			logoView.setImageAlpha(180);
			if (ThemeColors.hasColourTheme(context)) {
				favoriteIcon
					.setColorFilter(ThemeColors.rowTitleColor(context), PorterDuff.Mode.SRC_ATOP);
			} else {
				favoriteIcon
					.setColorFilter(ThemeColors.textOnDark(context), PorterDuff.Mode.SRC_ATOP);
			}
		} else {
			favoriteIcon
				.setColorFilter(ThemeColors.secondaryTextOnLight(context), PorterDuff.Mode.SRC_ATOP);
		}
		itemView.setOnClickListener(new PlayStationClickListener(this, itemView,0));
	}
	
}
