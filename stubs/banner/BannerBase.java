// Stands in for Google Mobile Ads' BaseAdView.
package banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stands in for Google Mobile Ads' BaseAdView. The Mobile Ads SDK is not served here: no ad is
 * ever fetched. loadAd() reports a failed load (no fill) to the listener on the main thread, so
 * the app's no-ad path runs.
 */
public abstract class BannerBase extends FrameLayout {

    // AdRequest.ERROR_CODE_NO_FILL
    public static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public BannerSize adSize;
    public AdListener adListener;
    public boolean destroyed;

    public BannerBase(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The Mobile Ads SDK throws when the ad size or ad unit id is unset; nothing is checked here.
     */
    public void loadAd() {
        AdListener listener = adListener;
        if (listener != null && !destroyed) {
            android.util.Log.i("BannerView", "loadAd: no ad is fetched, failed load (no fill) reported");
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
