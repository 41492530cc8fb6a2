// Stands in for Google Mobile Ads' AdListener.
package banner;

/**
 * Stands in for Google Mobile Ads' AdListener.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
