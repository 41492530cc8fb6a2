/*
 * Sends both typed and submitted query text to the station adapter's filter of the search screen
 * that kind selects.
 */
package listeners;

import androidx.appcompat.widget.SearchView;

import brivorio.miradio.activities.ActivityBuscador;
import brivorio.miradio.activities.ActivityBuscadorDespertador;

/**
 * Search box listener of the two search screens: kind 23 ActivityBuscador, 24
 * ActivityBuscadorDespertador. Every change of the text filters the station list.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Object activity;
    public final int kind;

    public SearchQueryListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Any kind other than 23 is cast to the alarm search screen, so activity must match kind or
     * the cast throws ClassCastException.
     */
    private void filter(String query) {
        if (kind == 23) {
            ((ActivityBuscador) activity).stationAdapter.getFilter().filter(query);
        } else {
            ((ActivityBuscadorDespertador) activity).stationAdapter.getFilter().filter(query);
        }
    }

    /**
     * Returning false lets the SearchView carry out its default action after the list is filtered.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return false;
    }
}
