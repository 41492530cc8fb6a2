// Stands in for Firebase measurement's stored prefs.
package app.measurement.internal;

import G0.StringPref;
import android.content.SharedPreferences;
import android.util.SparseArray;

public class MeasurementPrefs {
    public Object hub, monitor;
    public boolean initialized, hasBeenOpened;
    public SharedPreferences sharedPreferences;
    public final LongPref sessionId = new LongPref(), firstOpenTime = new LongPref();
    public final StringPref personalizedAds = new StringPref(), adapterFlag = new StringPref(), appInstanceId = new StringPref(), rollouts = new StringPref(), storedDiagnostics = new StringPref();
    public final BoolPref initCompleted = new BoolPref();
    public void checkOnWorkerThread() {}
    public SharedPreferences getPreferences() { return sharedPreferences; }
    public SharedPreferences getDefaultPreferences() { return sharedPreferences; }
    public SparseArray triggerUriTimestamps() { return new SparseArray(); }
    public ConsentSettings storedConsent() { return new ConsentSettings(100); }
    public boolean isSessionExpired(long now) { return true; }
    public void setDeferredCollection(boolean deferred) {}
    public static class BoolPref { public boolean value; public void set(boolean value) { this.value = value; } }
}
