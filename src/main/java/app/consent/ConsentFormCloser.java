/*
 * Runs the cleanup when a consent form closes. It clears the form-showing flags on AdManager and
 * on the ConsentManager, then compares a fresh consent snapshot with the one captured when the
 * closer was built. On every close, analytics is updated with whether analytics may now be stored.
 */
package app.consent;

import android.app.Activity;

import ads.AdManager;

import analytics.AnalyticsTracker;


public final class ConsentFormCloser {
    public final ConsentManager consentManager;
    public final ConsentSnapshot snapshot;
    public final Activity activity;

    public ConsentFormCloser(Activity activity, ConsentManager consentManager, ConsentSnapshot snapshot) {
        this.consentManager = consentManager;
        this.snapshot = snapshot;
        this.activity = activity;
    }

    public final void closeForm() {
        this.consentManager.getClass();
        AdManager.getInstance().formShowing = false;
        this.consentManager.formShowing = false;
        Activity activity = this.activity;
        ConsentSnapshot snapshot = ConsentManager.consentSnapshot(activity);
        // Only when the captured snapshot asks to watch changes and the fresh one differs is any
        // loaded interstitial dropped and a new ad load started for this activity.
        if (this.snapshot.watchChanges && !snapshot.equals(this.snapshot)) {
            AdManager adManager = AdManager.getInstance();
            if (adManager.interstitialLoaded) {
                adManager.interstitialAd = null;
                adManager.interstitialLoaded = false;
            }
            adManager.loadAd(activity);
        }
        AnalyticsTracker.getInstance(activity).update(activity, ConsentManager.canStoreAnalytics(activity));
    }
}
