package app.radio.ui;

import app.radio.model.Station;

/**
 * Receives the Station behind a tapped row.
 */
public interface StationClickListener {
	void onStationClick(Station station);
}
