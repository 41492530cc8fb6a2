package ads;

import android.app.Activity;
import android.os.SystemClock;

import app.alarm.ui.InterstitialTimer;
import banner.BannerBase;
import banner.InterstitialAd;
import banner.MobileAds;
import brivorio.miradio.R;
import interstitial.InterstitialHandler;
import settings.SettingsManager;

/**
 * The app's ads: the consent check of this process, the Mobile Ads start, the main screen's
 * banner and the interstitial shown after a number of plays. Premium users get none.
 */
public final class AdManager {

    // Plays of a station between two interstitials
    public static final int PLAYS_PER_INTERSTITIAL = 3;
    // Ad time after which an interstitial is due anyway (10 minutes)
    public static final long INTERSTITIAL_INTERVAL = 600000L;

    /**
     * Created on first use and kept for the process; getInstance is synchronized, so only one is
     * ever made.
     */
    private static AdManager instance;

    // null: consent not checked yet in this process; FALSE: being checked; TRUE: checked
    public Boolean consentChecked;
    public boolean initialized;
    // A consent form is on screen: no interstitial over it
    public boolean formShowing;
    public boolean forceSubscriptionActivity;

    public BannerBase bannerView;

    public InterstitialAd interstitialAd;
    public boolean interstitialLoaded;
    public boolean interstitialLoading;
    public InterstitialTimer expiryTimer;
    public InterstitialHandler interstitial;
    public int playCount;

    // Interstitial statistics of the session
    public long sessionStart;
    public int requestedCount;
    public int shownCount;
    public int pendingCount;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * After the consent check: starts Mobile Ads once and asks for a first interstitial.
     */
    public final void initialize(Activity activity) {
        // Premium users return before Mobile Ads starts, so they never initialize the SDK or
        // request an interstitial.
        if (SettingsManager.getInstance().isPremium(activity)) {
            return;
        }
        // Set before the start, so later calls only ask for an ad; loadAd refuses to load until
        // this is true.
        if (!initialized) {
            initialized = true;
            MobileAds.initialize(activity.getApplicationContext());
        }
        loadAd(activity);
    }

    public final void requestBanner(Activity activity) {
        if (bannerView != null && !SettingsManager.getInstance().isPremium(activity)) {
            bannerView.loadAd();
        }
    }

    /**
     * Asks for an interstitial unless one is cached or on its way. A cached one expires after 55
     * minutes (InterstitialTimer).
     */
    public final void loadAd(Activity activity) {
        if (!initialized || interstitialAd != null || interstitialLoading
                || SettingsManager.getInstance().isPremium(activity)) {
            return;
        }
        // Only one request at a time: this flag and a non-null interstitialAd both block a second
        // loadAd until a callback runs.
        interstitialLoading = true;
        requestedCount++;
        pendingCount++;
        // 0 means no request yet, so only the first request of the session sets the start time.
        if (sessionStart == 0L) {
            sessionStart = SystemClock.elapsedRealtime();
        }
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit), new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialLoading = false;
                pendingCount--;
                interstitialAd = ad;
                interstitialLoaded = true;
                expiryTimer = new InterstitialTimer(AdManager.this, activity);
                expiryTimer.start();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialLoading = false;
                pendingCount--;
            }
        });
    }

    /**
     * The ad interval runs from the first time ads are enabled on the main screen. The kind is
     * the caller's (3: main screen) and is not used.
     */
    public final void startInactivityTimer(Activity activity, int kind) {
        // Made once; later calls keep the running interval instead of restarting it.
        if (interstitial == null) {
            interstitial = new InterstitialHandler(INTERSTITIAL_INTERVAL);
        }
    }

    /**
     * Called when a station starts (1), the player stops (2) and every second from the main
     * screen (3). A cached interstitial is shown once enough stations were played or the ad
     * interval has passed, never to premium users or over a consent form.
     */
    public final void onUserAction(Activity activity, int action) {
        if (interstitialAd == null || formShowing || forceSubscriptionActivity
                || SettingsManager.getInstance().isPremium(activity)) {
            return;
        }
        // Either three or more plays or a due interval is enough, e.g. playCount 1 with the
        // interval passed still shows the ad.
        if (playCount < PLAYS_PER_INTERSTITIAL && (interstitial == null || !interstitial.isDue())) {
            return;
        }
        // The cached ad is cleared before show, so the loadAd at the end is not stopped by its
        // interstitialAd check.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        interstitialLoaded = false;
        // The expiry timer belongs to the ad being shown, so it stops with it.
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        // Both triggers start over: the play count goes back to 0 and the interval restarts.
        playCount = 0;
        shownCount++;
        if (interstitial != null) {
            interstitial.restart();
        }
        ad.show(activity);
        loadAd(activity);
    }
}
