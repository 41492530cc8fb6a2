// Stands in for Google Mobile Ads' AdView (it never shows an ad).
package banner;

import android.content.Context;

/**
 * Stands in for Google Mobile Ads' AdView (see BannerBase: it never shows an ad).
 */
public final class BannerView extends BannerBase {

    public BannerView(Context context) {
        super(context);
    }
}
