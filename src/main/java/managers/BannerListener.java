package managers;

import ads.AdManager;
import app.alarm.ui.PrincipalStateHandler;
import banner.AdListener;
import brivorio.miradio.activities.ActivityPrincipal;

/**
 * The main screen's banner listener: a loaded banner shows the ad container, a failed load hides
 * it (and the state handler asks for an interstitial a second later).
 */
public final class BannerListener extends AdListener {

    public final AdManager adManager;
    public final ActivityPrincipal activity;
    public final PrincipalStateHandler stateHandler;

    public BannerListener(AdManager adManager, ActivityPrincipal activity, PrincipalStateHandler stateHandler) {
        this.adManager = adManager;
        this.activity = activity;
        this.stateHandler = stateHandler;
    }

    @Override
    public void onAdLoaded() {
        stateHandler.onStateChanged(true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every failure is handled the same way, whatever the error code.
        stateHandler.onStateChanged(false);
    }
}
