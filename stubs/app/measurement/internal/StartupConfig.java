// Stands in for Firebase measurement's startup settings.
package app.measurement.internal;

import com.google.android.gms.internal.measurement.U_2;

public class StartupConfig {
    public U_2 initParams;
    public long sdkVersion;
}
