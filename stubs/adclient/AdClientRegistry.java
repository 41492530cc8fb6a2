// Stands in for Google Mobile Ads' shared client registry; shared is its request configuration.
package adclient;

import com.google.android.gms.internal.ads.Ys;

/**
 * Stands in for Google Mobile Ads' shared client registry; shared is its request configuration.
 */
public final class AdClientRegistry {

    public static final Ys shared = new Ys();
}
