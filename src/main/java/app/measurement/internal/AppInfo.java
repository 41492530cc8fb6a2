/*
 * Bundles an app's measurement identity and startup settings, keeping the application Context
 * taken from the given Context rather than the Context itself. When a remote configuration object
 * is supplied, the constructor copies its fields into the public fields. Without one, those fields
 * keep Java defaults and collectionEnabled stays true.
 */
package app.measurement.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.U_2;

import f3.Preconditions;

public final class AppInfo {
    public final Context appContext;

    public final Long appId;
    public String gmpAppId;
    public String appInstanceId;
    public String packageName;
    public Boolean dataCollectionEnabled;
    public U_2 remoteConfig;
    public long firstOpenTime;
    public String appVersion;
    public boolean collectionEnabled = true;

    public AppInfo(Context context, U_2 remoteConfig, Long appId) {
        Preconditions.checkNotNull(context);
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        this.appId = appId;

        if(remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            this.packageName = remoteConfig.G;
            this.appInstanceId = remoteConfig.F;
            this.gmpAppId = remoteConfig.E;
            this.collectionEnabled = remoteConfig.D;
            this.firstOpenTime = remoteConfig.C;
            this.appVersion = remoteConfig.I;
            Bundle bundle = remoteConfig.H;
            if(bundle != null) {
                // A missing key reads as true; when the bundle itself is null,
                // dataCollectionEnabled stays null.
                this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
