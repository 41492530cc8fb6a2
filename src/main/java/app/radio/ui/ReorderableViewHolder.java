/*
 * Holds the views of a draggable favourite row and tints them once, when the holder is created.
 * The drag handle is tinted textOnDark. On dark backgrounds the thumbnail is dimmed, and the
 * playing indicator's colour follows the theme. The holder implements Reorderable, and a tap
 * anywhere on the row goes to a PlayStationClickListener given this holder.
 */
package app.radio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivorio.miradio.global.ThemeColors;

import drag.Reorderable;
import brivorio.miradio.R;
import brivorio.miradio.controles.ImageViewDragAndDrop;
import androidx.recyclerview.widget.RecyclerView;

public final class ReorderableViewHolder extends RecyclerView.ViewHolder implements Reorderable {

    public final TextView titleView, subtitleView;
    public final ImageView imageView, favoriteView, animationView;
    /**
     * ReorderableAdapter attaches a DragStartListener to this handle on every bind.
     */
    public final ImageViewDragAndDrop dragHandle;

    public ReorderableViewHolder(final View view) {
        super(view);
        final Context context = view.getContext().getApplicationContext();

        titleView = view.findViewById(R.id.textView_title);
        subtitleView = view.findViewById(R.id.textView_subtitle);
        imageView = view.findViewById(R.id.imageView_thumbnail);
        favoriteView = view.findViewById(R.id.imageView_favorite);
        dragHandle = view.findViewById(R.id.imageView_drag_handler);
        // The handle gets textOnDark whatever the background or theme.
        dragHandle.setColorFilter(ThemeColors.textOnDark(context), PorterDuff.Mode.SRC_ATOP);
        animationView = view.findViewById(R.id.imageView_animation);
        animationView.setColorFilter(ThemeColors.secondaryTextOnLight(context), PorterDuff.Mode.SRC_ATOP);
        // This follows the same rule as ItemViewHolder. On a dark background the thumbnail alpha
        // is 180, and the indicator takes rowTitleColor with a colour theme or textOnDark without
        // one. On a light background the indicator takes secondaryTextOnLight.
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

        // The listener is set once per holder, with 1 as its last argument where ItemViewHolder
        // passes 2.
        view.setOnClickListener(new PlayStationClickListener(this, view, 1));
    }

}
