/*
 * Shows FavoritesManager.favoritas as rows that can be dragged to reorder them. The constructor
 * builds a single TouchHelper around a DragCallback tied to this adapter. Each bound row gets a
 * DragStartListener on its handle, and that listener starts the drag through the shared helper.
 * Layout choice and binding follow the station rows of RadioListAdapter: text, thumbnail, heart,
 * theme colours and the playing animation.
 */
package app.radio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.ThemeColors;

import app.radio.FavoritesManager;
import drag.DragCallback;
import model.Station;
import brivorio.miradio.R;
import androidx.recyclerview.widget.RecyclerView;
import recycler.TouchHelper;
import settings.SettingsManager;

public final class ReorderableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * DragStartListener reads this helper's callback, RecyclerView and velocity tracker. The
     * helper's RecyclerView must be the list that shows these rows, or every drag is refused with
     * a log message.
     */
    public final TouchHelper touchHelper;

    public ReorderableAdapter() {
        // The helper is built in the constructor, so it exists before any row is bound and can
        // receive a drag listener.
        touchHelper = new TouchHelper(new DragCallback(this));
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared favourites list, so the list has to change before
        // the adapter is notified.
        return FavoritesManager.getInstance().favoritas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext().getApplicationContext();
        View view;
        CardView card;

        // Grid mode inflates the reorderable list_item layout; otherwise the destacadas one is
        // used. The card id looked up must belong to the layout that was inflated, or card is null
        // and the tint call throws.
        if (SettingsManager.getInstance().isGridMode(context)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_radio_reorderable, parent, false);
            card = (CardView) view.findViewById(R.id.card_radio_reorderable);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.destacadas_item_radio_reorderable, parent, false);
            card = (CardView) view.findViewById(R.id.card_destacada_reorderable);
        }
        card.setCardBackgroundColor(ThemeColors.surfaceColor(context));

        return new ReorderableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ReorderableViewHolder radioHolder = (ReorderableViewHolder) holder;
        // The position indexes favoritas. The checks below read the same element again by
        // position.
        final Station station = FavoritesManager.getInstance().favoritas.get(position);
        final Context context = radioHolder.itemView.getContext().getApplicationContext();

        TextView titleView, subtitleView;
        ImageView imageView, favoriteView;
        titleView = radioHolder.titleView; //el título de la emisora
        subtitleView = radioHolder.subtitleView; //el subtítulo de la emisora
        imageView = radioHolder.imageView; //la imagen de previsualización
        favoriteView = radioHolder.favoriteView; //el acceso a añadir a favoritos

        titleView.setText(station.name);
        subtitleView.setText(station.genre);
        subtitleView.setSelected(true);
        ImageLoader.getInstance(context).load(station.getImageUrl(), imageView);

        // The icon and tint are both reset on each bind, so a recycled holder does not keep the
        // previous station's heart.
        if (FavoritesManager.getInstance().favoritas.get(position).favorite) {
            favoriteView.setImageResource(R.drawable.ic_favorite_red);
            favoriteView.setColorFilter(ThemeColors.primaryColor(context), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            favoriteView.setImageResource(R.drawable.ic_favorite_white);
            favoriteView.setColorFilter(ThemeColors.primaryLightColor(context), PorterDuff.Mode.SRC_ATOP);
        }

        //Si la emisora es destacada, el color del texto depende del tema elegido.
        if (FavoritesManager.getInstance().favoritas.get(position).selected) {
            // These colour rules match RadioListAdapter's, for example textOnDark on both lines
            // for a selected station on a dark background without a colour theme.
            if (ThemeColors.isDarkBackground(context)) {
                if (ThemeColors.hasColourTheme(context)) {
                    titleView.setTextColor(ThemeColors.primaryLightColor(context));
                    subtitleView.setTextColor(ThemeColors.primaryLightColor(context));
                }
                else {
                    titleView.setTextColor(ThemeColors.textOnDark(context));
                    subtitleView.setTextColor(ThemeColors.textOnDark(context));
                }
            }
            else if (ThemeColors.hasColourTheme(context)) {
                titleView.setTextColor(ThemeColors.primaryColor(context));
                subtitleView.setTextColor(ThemeColors.primaryColor(context));
            }
            else {
                titleView.setTextColor(ThemeColors.primaryTextOnLight(context));
                subtitleView.setTextColor(ThemeColors.secondaryTextOnLight(context));
            }
        }
        else { //Resto de emisoras
            titleView.setTextColor(ThemeColors.rowTitleColor(context));
            subtitleView.setTextColor(ThemeColors.rowSubtitleColor(context));
        }

        //Animación para indicar que está sonando la emisora
        final ImageView animationView = radioHolder.animationView;
        // Start or stop is called on every bind, so a reused holder stops an animation left
        // running for another station.
        final AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
        if (FavoritesManager.getInstance().favoritas.get(position).playing) {
            animation.start();
            animationView.setVisibility(View.VISIBLE);
        }
        else {
            animation.stop();
            animationView.setVisibility(View.INVISIBLE);
        }
        //Pulsar para quitar/añadir emisora a favoritos
        favoriteView.setOnClickListener(new StationActionClickListener(station, context, 1));

        //Al tocar el asa de arrastre se puede reordenar la emisora.
        final DragStartListener dragStart = new DragStartListener(this, radioHolder);
        // Only the handle gets the touch listener, so touches elsewhere on the row reach the row
        // click listener set in ReorderableViewHolder.
        radioHolder.dragHandle.setOnTouchListener(dragStart);
    }

}
