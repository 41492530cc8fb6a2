package tasks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.consent.ConsentManager;

import ads.AdManager;
import app.alarm.ui.PrincipalStateHandler;
import brivorio.miradio.activities.ActivityPrincipal;
import settings.SettingsManager;

/**
 * The consent check of this process, started by the main screen on a thread of its own. The
 * consent SDK is asked on the main thread; once it answered, the consent flow runs and, for users
 * who are not premium, ads start (banner included) if consent allows them, else the ad container
 * stays hidden. The kind is the shrunk task's; 3 is the only one used.
 */
public final class ConsentTask implements Runnable {

    public final AdManager adManager;
    public final ActivityPrincipal activity;
    public final PrincipalStateHandler stateHandler;
    public final int kind;

    public ConsentTask(AdManager adManager, ActivityPrincipal activity, PrincipalStateHandler stateHandler, int kind) {
        this.adManager = adManager;
        this.activity = activity;
        this.stateHandler = stateHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The consent SDK is called on the main thread; run() itself may be on another thread.
        new Handler(Looper.getMainLooper()).post(() -> ConsentManager.getInstance().request(activity, this::onConsentChecked));
    }

    private void onConsentChecked() {
        // Set before the finishing check, so the flag records the answer even when the screen is
        // already gone.
        adManager.consentChecked = Boolean.TRUE;
        // A closed screen gets no UI changes or ads.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The privacy options entry of the menu follows the consent state now known
        if (activity.premiumButton != null) {
            activity.premiumButton.setVisibility(ConsentManager.getInstance().privacyOptionsRequired ? View.VISIBLE : View.GONE);
        }
        // Runs for every user, premium included, because it comes before the premium check.
        ConsentManager.getInstance().runConsentFlow(activity, false);
        // Premium users get no ads at all
        if (SettingsManager.getInstance().isPremium(activity)) {
            return;
        }
        // Ads start only if consent allows them. Otherwise the container is hidden so no empty
        // space shows.
        if (ConsentManager.getInstance().canRequestAds()) {
            adManager.initialize(activity);
            activity.loadAdBanner();
        } else {
            activity.hideAdContainer();
        }
    }
}
