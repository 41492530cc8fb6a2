// Stands in for Firebase measurement's app identity component.
package app.measurement.internal;

import java.util.List;

public class AppIdentity {
    public Object hub;
    public boolean initialized;
    public Long bundledSdkVersion, dynamiteVersion;
    public String overrideId, packageName, installerPackage, versionName, appName, gmpAppId = "", admobAppId = "";
    public int versionCode, instantApp;
    public long installTime;
    public List safelistedEvents;
    public AppIdentity(Object hub, long sdkVersion, long dynamiteVersion) { this.hub = hub; this.bundledSdkVersion = sdkVersion; this.dynamiteVersion = dynamiteVersion; }
    public void initialize() {}
    public void reset() {}
    public void onOverrideChanged() {}
    public String debugPackageName() { return packageName; }
    public String getPackageName() { return packageName; }
    public String getAppId() { return packageName; }
    public String getGmpAppId() { return gmpAppId; }
    public String getAdmobAppId() { return admobAppId; }
}
