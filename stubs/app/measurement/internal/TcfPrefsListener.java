// Stands in for Firebase measurement's TCF preference listener.
package app.measurement.internal;

import android.content.SharedPreferences;

public class TcfPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TcfPrefsListener(Object events) {}
    @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {}
}
