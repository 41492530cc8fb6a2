/*
 * Shows stations from the FavoritesManager singleton in one of two modes chosen at construction.
 * Mode 0 shows destacadas. Any other value shows groupedStations, which mixes group headers with
 * station rows. In the grouped mode each ListEntry.type picks the holder class. SettingsManager's
 * grid setting picks between the list_item and destacadas layouts. Binding sets text, loads images
 * through ImageLoader, picks the heart icon and theme-dependent text colours, starts or stops the
 * playing animation, and attaches click listeners that capture the bound station or entry.
 */
package app.radio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.ThemeColors;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.alarm.ui.ComprasItemClickListener;
import app.radio.FavoritesManager;
import model.ListEntry;
import model.Station;
import brivorio.miradio.R;
import androidx.recyclerview.widget.RecyclerView;
import settings.SettingsManager;

public final class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the adapter mode, fixed for the adapter's lifetime. It is not the RecyclerView row
     * type, even though the name suggests it.
     */
    public final int viewType;

    public RadioListAdapter(final int position) {
        viewType = position;
    }

    @Override
    public int getItemCount() {
        // The count re-reads the shared list on every call, so that list must already hold its new
        // contents when the adapter is notified of a change.
        return (viewType == 0) ? FavoritesManager.getInstance().destacadas.size() : FavoritesManager.getInstance().groupedStations.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Only mode 1 reports per-row types, taken from ListEntry.type. Any other mode returns the
        // default 0 for every row.
        return (viewType == 1) ?
            FavoritesManager.getInstance().groupedStations.get(position).type :
            super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The field this.viewType picks the branch. Inside the default branch the parameter
        // viewType, which shadows the field, is the row type returned by getItemViewType.
        switch (this.viewType) {
            case 0: {
                final Context context = parent.getContext().getApplicationContext();
                View view;
                CardView card;
                // Grid mode inflates list_item_radio; otherwise destacadas_item_radio is used.
                // Each layout has its own CardView id, so the lookup must match the layout that
                // was inflated, because findViewById returns null for an id that is not in the
                // view tree.
                if (SettingsManager.getInstance().isGridMode(context)) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_radio, parent, false);
                    card = view.<CardView>findViewById(R.id.card_radio);
                }
                else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.destacadas_item_radio, parent, false);
                    card = view.<CardView>findViewById(R.id.card_destacada);
                }
                card.setCardBackgroundColor(ThemeColors.surfaceColor(context));
                return new CompactStationViewHolder(view);
            }
            default: {
                final Context context = parent.getContext().getApplicationContext();
                // This inflater comes from getSystemService, so it is checked for null. When it is
                // null, view and card stay null and the tint is skipped.
                final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                CardView card = null;
                // Row type 0 is a group header and gets the placeholder layouts. Any other type is
                // a station and gets the same layouts as mode 0, but wrapped in ItemViewHolder.
                if (viewType == 0) {
                    View view;
                    if (SettingsManager.getInstance().isGridMode(context)) {
                        view = (inflater != null) ? inflater.inflate(R.layout.list_item_radio_placeholder, parent, false) : null;
                        if (view != null) {
                            card = view.<CardView>findViewById(R.id.card_radio_placeholder);
                        }
                    }
                    else {
                        view = (inflater != null) ? inflater.inflate(R.layout.destacadas_item_radio_placeholder, parent, false) : null;
                        if (view != null) {
                            card = view.<CardView>findViewById(R.id.card_destacada_placeholder);
                        }
                    }
                    if (card != null) {
                        card.setCardBackgroundColor(ThemeColors.surfaceColor(parent.getContext().getApplicationContext()));
                    }
                    return new PlaceholderViewHolder(view);
                }
                else {
                    View view;
                    if (SettingsManager.getInstance().isGridMode(context)) {
                        view = (inflater != null) ? inflater.inflate(R.layout.list_item_radio, parent, false) : null;
                        if (view != null) {
                            card = view.<CardView>findViewById(R.id.card_radio);
                        }
                    }
                    else {
                        view = (inflater != null) ? inflater.inflate(R.layout.destacadas_item_radio, parent, false) : null;
                        if (view != null) {
                            card = view.<CardView>findViewById(R.id.card_destacada);
                        }
                    }
                    if (card != null) {
                        card.setCardBackgroundColor(ThemeColors.surfaceColor(parent.getContext().getApplicationContext()));
                    }
                    // ItemViewHolder attaches its own row click listener in its constructor, so
                    // nothing more is wired here.
                    return new ItemViewHolder(view);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0: {
                // The cast relies on onCreateViewHolder having built a CompactStationViewHolder
                // for mode 0.
                final CompactStationViewHolder radioHolder = (CompactStationViewHolder) holder;
                // The station is taken by position from destacadas. The favourite, selected and
                // playing checks below fetch the same element again by position.
                final Station station = FavoritesManager.getInstance().destacadas.get(position);
                Context context = radioHolder.itemView.getContext().getApplicationContext();

                TextView titleView = radioHolder.titleView;
                TextView subtitleView = radioHolder.subtitleView;

                titleView.setText(station.name);
                subtitleView.setText(station.genre);
                // Marking the subtitle as selected lets a TextView set to marquee ellipsizing keep
                // scrolling long genre text.
                subtitleView.setSelected(true);
                ImageLoader.getInstance(context).load(station.getImageUrl(), radioHolder.imageView);

                ImageView favoriteView = radioHolder.favoriteView;
                // Each bind sets both the icon and the tint of the heart, because a recycled
                // holder still shows whatever the previous station left.
                if (FavoritesManager.getInstance().destacadas.get(position).favorite) {
                    favoriteView.setImageResource(R.drawable.ic_favorite_red);
                    favoriteView.setColorFilter(ThemeColors.primaryColor(context), PorterDuff.Mode.SRC_ATOP);
                }
                else {
                    favoriteView.setImageResource(R.drawable.ic_favorite_white);
                    favoriteView.setColorFilter(ThemeColors.primaryLightColor(context), PorterDuff.Mode.SRC_ATOP);
                }

                //Si la emisora es destacada, el color del texto depende del tema elegido.
                if (FavoritesManager.getInstance().destacadas.get(position).selected) {
                    // For example, a selected station on a dark background with a colour theme
                    // gets primaryLightColor on both lines. On a light background without a colour
                    // theme the two lines differ: primaryTextOnLight for the title and
                    // secondaryTextOnLight for the subtitle.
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
                    // Unselected rows use the row title and subtitle colours whatever the
                    // background.
                    titleView.setTextColor(ThemeColors.rowTitleColor(context));
                    subtitleView.setTextColor(ThemeColors.rowSubtitleColor(context));
                }

                //Animación para indicar que está sonando la emisora
                final ImageView animationView = radioHolder.animationView;
                // The cast expects the indicator's drawable to be an AnimationDrawable; any other
                // drawable throws ClassCastException. Start or stop is called on every bind, so a
                // recycled row does not keep animating. INVISIBLE keeps the indicator's space, so
                // the row does not shift.
                final AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
                if (FavoritesManager.getInstance().destacadas.get(position).playing) {
                    animation.start();
                    animationView.setVisibility(View.VISIBLE);
                }
                else {
                    animation.stop();
                    animationView.setVisibility(View.INVISIBLE);
                }

                //Pulsar para quitar/añadir emisora a favoritos
                favoriteView.setOnClickListener(new StationActionClickListener(station, context, 0));
                break;
            }
            default: {
                final Context context = holder.itemView.getContext().getApplicationContext();
                // This same list object is handed to the header click listener below.
                final ArrayList<ListEntry> stations = FavoritesManager.getInstance().groupedStations;

                TextView titleView;
                TextView subtitleView;
                ImageView imageView, favoriteView, animationView;

                // Any exception while binding is sent to AnalyticsTracker and written to the log
                // instead of propagating, for example a position past the end of the list or a
                // holder whose class does not match entry.type. The recycled row then keeps what
                // it showed before.
                try {
                    final ListEntry entry = stations.get(position);
                    final int type = entry.type;
                    final Station station = entry.station;

                    // entry.type must agree with the holder built for it in onCreateViewHolder: 0
                    // for PlaceholderViewHolder, 1 for ItemViewHolder. Any other type falls
                    // through and binds nothing.
                    switch (type) {
                        case 0: {
                            final PlaceholderViewHolder radioHolder = (PlaceholderViewHolder) holder;
                            imageView = radioHolder.imageView; //el icono
                            titleView = radioHolder.titleView; //el título
                            final ImageView previewView = radioHolder.thumbView; //la imagen de previsualización

                            // The header thumbnail comes from the entry's own imageUrl, not from a
                            // station.
                            ImageLoader.getInstance(context).load(entry.imageUrl, previewView);
                            titleView.setText(entry.title);
                            titleView.setSelected(true);
                            // An empty extra shows the flag icon, with the icon and title tinted
                            // by theme. A non-empty extra shows the favourite icon tinted
                            // textOnDark, with the title in rowTitleColor.
                            if (entry.extra.isEmpty()) {
                                imageView.setImageResource(R.drawable.flag);
                                // For the flag icon, the icon and title get the same colour:
                                // primaryColor on a dark background with a colour theme,
                                // textOnDark on a dark background without one, and
                                // primaryTextOnLight on a light background.
                                if (ThemeColors.isDarkBackground(context)) {
                                    if (ThemeColors.hasColourTheme(context)) {
                                        imageView.setColorFilter(ThemeColors.primaryColor(context), PorterDuff.Mode.SRC_ATOP);
                                        titleView.setTextColor(ThemeColors.primaryColor(context));
                                    }
                                    else {
                                        imageView.setColorFilter(ThemeColors.textOnDark(context), PorterDuff.Mode.SRC_ATOP);
                                        titleView.setTextColor(ThemeColors.textOnDark(context));
                                    }
                                }
                                else {
                                    imageView.setColorFilter(ThemeColors.primaryTextOnLight(context), PorterDuff.Mode.SRC_ATOP);
                                    titleView.setTextColor(ThemeColors.primaryTextOnLight(context));
                                }
                            }
                            else {
                                imageView.setImageResource(R.drawable.favorite);
                                imageView.setColorFilter(ThemeColors.textOnDark(context), PorterDuff.Mode.SRC_ATOP);
                                titleView.setTextColor(ThemeColors.rowTitleColor(context));
                            }

                            // Header taps go to ComprasItemClickListener, which receives the entry
                            // and the whole grouped list. It is set on each bind so it follows
                            // whichever entry the holder now shows.
                            radioHolder.itemView.setOnClickListener(new ComprasItemClickListener(entry, stations, context));
                            break;
                        }
                        case 1: {
                            final ItemViewHolder radioHolder = (ItemViewHolder) holder;
                            animationView = radioHolder.animationView;
                            titleView = radioHolder.titleView; //el título de la emisora
                            subtitleView = radioHolder.subtitleView; //el subtítulo de la emisora
                            imageView = radioHolder.imageView; //la imagen de previsualización
                            favoriteView = radioHolder.favoriteView; //el acceso a añadir a favoritos

                            // The station row repeats the mode 0 binding, but reads the favourite,
                            // selected and playing flags from entry.station directly.
                            subtitleView.setText(station.genre);
                            titleView.setText(station.name);
                            subtitleView.setSelected(true);
                            ImageLoader.getInstance(context).load(station.getImageUrl(), imageView);

                            if (station.favorite) {
                                favoriteView.setImageResource(R.drawable.ic_favorite_red);
                                favoriteView.setColorFilter(ThemeColors.primaryColor(context), PorterDuff.Mode.SRC_ATOP);
                            }
                            else {
                                favoriteView.setImageResource(R.drawable.ic_favorite_white);
                                favoriteView.setColorFilter(ThemeColors.primaryLightColor(context), PorterDuff.Mode.SRC_ATOP);
                            }

                            //Si la emisora es destacada, el color del texto depende del tema elegido.
                            if (station.selected) {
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
                            final AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
                            if (station.playing) {
                                animation.start();
                                animationView.setVisibility(View.VISIBLE);
                            }
                            else {
                                animation.stop();
                                animationView.setVisibility(View.INVISIBLE);
                            }
                            //Pulsar para quitar/añadir emisora a favoritos
                            favoriteView.setOnClickListener(new PlayClickListener(this, entry, context, position));
                            break;
                        }
                    }
                }
                catch (Exception ex) {
                    // The error is recorded in two places: the analytics tracker and the
                    // LogmiRadio log tag.
                    AnalyticsTracker.getInstance(context).logException(ex);
                    Log.e("LogmiRadio", ex.toString());
                }
                break;
            }
        }

    }

}
