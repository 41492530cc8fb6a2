package callbacks;

import brivorio.miradio.activities.ActivityBuscadorDespertador;
import listeners.SearchQueryListener;

/**
 * The alarm picker's name for SearchQueryListener (kind 24).
 */
public final class QueryTextListener extends SearchQueryListener {

    /**
     * Any kind other than 23 makes the base class filter this activity's adapter.
     */
    public QueryTextListener(ActivityBuscadorDespertador activity, int kind) {
        super(activity, kind);
    }
}
