// Stands in for Google Mobile Ads' MobileAds.
package banner;

import android.content.Context;

/**
 * Stands in for Google Mobile Ads' MobileAds: initialising fetches nothing.
 */
public final class MobileAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        android.util.Log.i("MobileAds", "initialized");
    }
}
