/*
 * Holds the views of a group header row in the grouped station list: title, icon and thumbnail. It
 * dims the thumbnail to alpha 180 when the background is dark.
 */
package app.radio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    /**
     * This field hides RecyclerView.ViewHolder.itemView and holds the same view, but it is
     * assigned only after the lookups.
     */
    public final View itemView;
    public final TextView titleView;
    public final ImageView imageView, thumbView;

    public PlaceholderViewHolder(final View view) {
        super(view);
        titleView = view.findViewById(R.id.textView_group);
        imageView = view.findViewById(R.id.imageView_group_icon);
        thumbView = view.findViewById(R.id.imageView_group_thumbnail);
        if (ThemeColors.isDarkBackground(view.getContext().getApplicationContext())) {
            thumbView.setImageAlpha(180);
        }
        itemView = view;
    }

}
