// Stands in for Google Mobile Ads' InterstitialAd.
package banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Google Mobile Ads' InterstitialAd. No ad is fetched: load() reports a failed load
 * (no fill) to the callback on the main thread, so no interstitial is ever cached or shown.
 */
public final class InterstitialAd {

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(int errorCode);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(BannerBase.ERROR_CODE_NO_FILL));
    }

    public void show(Activity activity) {
    }
}
