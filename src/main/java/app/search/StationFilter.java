package app.search;

import android.widget.Filter;

import java.text.Normalizer;
import java.util.Locale;

import app.radio.ui.StationAdapter;
import model.Station;
import model.StationList;

/**
 * Search filter of StationAdapter: keeps the stations whose name, category, country, city or genre
 * contains the query, ignoring case and accents ("cumbia" finds "Cúmbia"). An empty query keeps
 * every station.
 */
public final class StationFilter extends Filter {

    public final StationAdapter adapter;

    public StationFilter(StationAdapter adapter) {
        this.adapter = adapter;
    }

    /** Lower case without accents, so "Ñandú" becomes "nandu". */
    public static String fold(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits "ñ" into "n" plus a combining mark, which \p{M}+ removes; Locale.ROOT keeps
        // lowercasing the same on every device locale.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The query is trimmed first, so "  rock " searches for "rock" and a query of only spaces
        // keeps every station.
        String query = fold(constraint == null ? "" : constraint.toString().trim());
        StationList filtered = new StationList();
        for (Object item : adapter.allStations) {
            Station station = (Station) item;
            // A null field folds to "" and never matches a non-empty query.
            if (query.isEmpty()
                    || fold(station.name).contains(query)
                    || fold(station.category).contains(query)
                    || fold(station.country).contains(query)
                    || fold(station.city).contains(query)
                    || fold(station.genre).contains(query)) {
                filtered.add(station);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Always a new list instance, so the differ compares it with the one shown.
        StationList filtered = (StationList) results.values;
        adapter.visibleStations = filtered;
        adapter.setStations(filtered);
    }
}
