package app.radio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.W1_2;

import brivorio.miradio.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for a single station in the grouped list; theme tinting is done once here, not on
 * each bind.
 */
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
        if (W1_2.b(context)) {
            // Alpha 180 dims the thumbnail on the first theme flag; the animation tint depends on
            // the second.
            imageView.setImageAlpha(180);
            if (W1_2.c(context)) {
                animationView.setColorFilter(W1_2.n(context), PorterDuff.Mode.SRC_ATOP);
            }
            else {
                animationView.setColorFilter(W1_2.m(context), PorterDuff.Mode.SRC_ATOP);
            }
        }
        else {
            animationView.setColorFilter(W1_2.k(context), PorterDuff.Mode.SRC_ATOP);
        }

        // Tag 2 identifies this holder kind to the shared click listener.
        view.setOnClickListener(new PlayStationClickListener(this, view, 2));
    }

}
