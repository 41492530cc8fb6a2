// Stands in for Firebase measurement's stored prefs.
package app.measurement.internal;

import G0.StringPref;
import android.os.Bundle;
import android.util.SparseArray;

public class MeasurementPreferences {
    public Object context;
    public final LongPreference sessionTimeout = new LongPreference(), resetTime = new LongPreference(), lastUploadTime = new LongPreference(), lastUploadAttemptTime = new LongPreference(), referrerTime = new LongPreference();
    public final StringPref storedId = new StringPref(), storedReferrer = new StringPref();
    public final BundlePref defaultEventParams = new BundlePref(), uriSourcesStore = new BundlePref();
    public SparseArray getUriSources() { return new SparseArray(); }
    public void setMeasurementEnabled(boolean enabled) {}
    public static class BundlePref { public Bundle value; public void set(Bundle value) { this.value = value; } }
}
