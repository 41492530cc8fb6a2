/*
 * Registered on a decor view's tree observer, it returns false to cancel each frame until the gate
 * opens, then detaches itself.
 */
package app.alarm.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.AdManager;
import brivorio.miradio.activities.ActivityPrincipal;

public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {

    public final ActivityPrincipal activity;
    public final View decorView;

    public PreDrawWaiter(ActivityPrincipal activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    // Holds drawing back until an interstitial ad is cached or setup is done
    @Override
    public boolean onPreDraw() {
        boolean condicion = AdManager.getInstance().interstitialAd != null;
        boolean condicion2 = condicion | activity.setupDone;
        if (condicion2) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
            // Setting setupDone records that the gate opened, so any later check passes even once
            // the cached ad is cleared.
            activity.setupDone = true;
            return true;
        }

        return false;
    }
}
