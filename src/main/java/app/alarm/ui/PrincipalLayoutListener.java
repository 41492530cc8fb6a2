/*
 * Runs the main activity's one-time post-layout setup: the first global layout pass that finds
 * playerReady false sets it, then marks the current station and restores the page, so later passes
 * return at once.
 */
package app.alarm.ui;

import android.view.ViewTreeObserver;

import brivorio.miradio.activities.ActivityPrincipal;

public final class PrincipalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityPrincipal activity;

    public PrincipalLayoutListener(ActivityPrincipal activityPrincipal) {
        this.activity = activityPrincipal;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ActivityPrincipal activityPrincipal = this.activity;
        if (activityPrincipal.playerReady) {
            return;
        }
        activityPrincipal.playerReady = true;
        activityPrincipal.markCurrentStation();
        activityPrincipal.restorePage();
    }
}
