/*
 * Delayed task for the main screen. Action 0 marks setup as finished, and any other code asks the
 * shared AdManager to load an ad for the activity. PrincipalStateHandler posts it with code 1, one
 * second after hiding the ad container.
 */
package app.alarm.ui;

import ads.AdManager;
import brivorio.miradio.activities.ActivityPrincipal;

public final class DelayedRunnable implements Runnable {
	public final int action;
    public final ActivityPrincipal principalActivity;

    public DelayedRunnable(final ActivityPrincipal principalActivity, final int action) {
        this.action = action;
        this.principalActivity = principalActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.principalActivity.setupDone = true;
                return;
            }
            default: {
                final ActivityPrincipal activity = this.principalActivity;
                final int defaultFlag = ActivityPrincipal.DEFAULT_FLAG;
                AdManager.getInstance().loadAd(activity);
                return;
            }
        }
    }
}
