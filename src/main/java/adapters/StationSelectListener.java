package adapters;

import app.radio.ui.StationClickListener;

/**
 * The search screens' name for StationClickListener (onStationSelected), which StationAdapter's
 * rows call.
 */
public interface StationSelectListener extends StationClickListener {
}
