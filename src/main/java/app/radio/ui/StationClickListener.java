/*
 * Callback that receives the Station a user has selected.
 */
package app.radio.ui;

import model.Station;

public interface StationClickListener {
	void onStationSelected(Station station);
}
