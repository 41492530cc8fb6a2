package app.alarm.ui;

import android.os.Handler;
import android.os.Looper;

import brivorio.miradio.activities.ActivityPrincipal;

/**
 * Shows or hides the ad container when the tracked state flips.
 */
public final class PrincipalStateHandler {
    public final ActivityPrincipal principalActivity;

    public PrincipalStateHandler(final ActivityPrincipal principalActivity) {
        this.principalActivity = principalActivity;
    }

    public void onStateChanged(final boolean b) {
        final int defaultFlag = ActivityPrincipal.DEFAULT_FLAG;
        final ActivityPrincipal principalActivity = this.principalActivity;
        if (b) {
            principalActivity.showAdContainer();
        }
        else {
            principalActivity.hideAdContainer();
            // Reloads an ad one second after hiding, on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed((Runnable)new DelayedRunnable(principalActivity, 1), 1000L);
        }
    }
}
