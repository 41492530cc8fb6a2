/*
 * Holds the views of a station row in the grouped list and tints them once, when the holder is
 * created, from ThemeColors. Binding then only has to set per-station text, images and colours.
 * The whole row's click goes to a PlayStationClickListener that receives this holder.
 */
package app.radio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView, subtitleView;
    public final ImageView imageView, favoriteView, animationView;

    public ItemViewHolder(final View view) {
        super(view);
        final Context context = view.getContext().getApplicationContext();

        titleView = view.findViewById(R.id.textView_title);
        subtitleView = view.findViewById(R.id.textView_subtitle);
        imageView = view.findViewById(R.id.imageView_thumbnail);
        favoriteView = view.findViewById(R.id.imageView_favorite);
        animationView = view.findViewById(R.id.imageView_animation);
        // On a dark background the thumbnail is dimmed to alpha 180 of 255. The playing indicator
        // then takes rowTitleColor with a colour theme and textOnDark without one. On a light
        // background it takes secondaryTextOnLight.
        if (ThemeColors.isDarkBackground(context)) {
            imageView.setImageAlpha(180);
            if (ThemeColors.hasColourTheme(context)) {
                animationView.setColorFilter(ThemeColors.rowTitleColor(context), PorterDuff.Mode.SRC_ATOP);
            }
            else {
                animationView.setColorFilter(ThemeColors.textOnDark(context), PorterDuff.Mode.SRC_ATOP);
            }
        }
        else {
            animationView.setColorFilter(ThemeColors.secondaryTextOnLight(context), PorterDuff.Mode.SRC_ATOP);
        }

        // The listener is set once here, not on bind, so it gets the holder itself rather than a
        // position or station.
        view.setOnClickListener(new PlayStationClickListener(this, view, 2));
    }

}
