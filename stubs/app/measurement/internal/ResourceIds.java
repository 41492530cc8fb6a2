// Stands in for Firebase measurement's google_app_id resource reader.
package app.measurement.internal;

import android.content.Context;

public final class ResourceIds {
    public static String readGoogleAppId(Context context, String resourcePackage) { return null; }
    public static String resourcePackage(Context context) { return context.getPackageName(); }
}
