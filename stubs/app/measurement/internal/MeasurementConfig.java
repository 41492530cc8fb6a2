// Stands in for Firebase measurement's config (flag defaults; no manifest settings).
package app.measurement.internal;

import android.os.Bundle;

public class MeasurementConfig {
    public Object hub;
    public String debugApp;
    public boolean isEnabled(String appId, Flag flag) { return Boolean.TRUE.equals(flag.get(null)); }
    public Object getBoolean(String appId, Flag flag) { return flag.get(null); }
    public Object getString(String appId, Flag flag) { return flag.get(null); }
    public Object getLong(String appId, Flag flag) { return flag.get(null); }
    public Object getInt(String appId, Flag flag) { return flag.get(null); }
    public Object getDouble(String appId, Flag flag) { return flag.get(null); }
    public boolean isCollectionFlagFixed() { return true; }
    public boolean hasDeferredCollectionDefault() { return false; }
    public boolean skipsManifestCheck() { return true; }
    public Bundle metadata() { return null; }
    public long sdkVersion() { return 119002L; }
    public ConsentStatus manifestConsent(String key, boolean fallback) { return ConsentStatus.UNINITIALIZED; }
    public Boolean manifestFlag(String key) { return null; }
}
