package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ads.AdManager;
import app.consent.ConsentFormCloser;
import app.consent.ConsentFormPresenter;
import app.consent.ConsentSnapshot;
import app.task.TaskRunner;
import consentsdk.ConsentInfo;
import settings.SettingsManager;

/**
 * The app's consent manager (the shrinker moved it to this name) over the UMP consent SDK.
 */
public final class qb {

    private static qb instance;

    // The privacy options entry of the menu is shown
    public boolean a;
    // A consent form is on screen
    public boolean b;
    // The consent SDK's information, once asked in this process
    public ConsentInfo c;

    public static synchronized qb i() {
        if (instance == null) {
            instance = new qb();
        }
        return instance;
    }

    /**
     * Asks the consent SDK for the consent state (main thread); onUpdated runs once it answered.
     */
    public final void request(Activity activity, Runnable onUpdated) {
        ConsentInfo info = ConsentInfo.getInstance(activity);
        info.requestConsentInfoUpdate(activity, () -> {
            c = info;
            a = info.isPrivacyOptionsRequired();
            onUpdated.run();
        });
    }

    public final boolean canRequestAds() {
        return c != null && c.canRequestAds();
    }

    /**
     * Once the consent state is known: the consent flow runs (TaskRunner kind 10: hides the menu
     * entry when no consent applies, loads a required form, applies obtained consent to
     * analytics). With privacyOptions, the privacy options form is shown instead.
     */
    public final void a(Activity activity, boolean privacyOptions) {
        ConsentInfo info = c;
        if (info == null) {
            return;
        }
        if (privacyOptions) {
            b = true;
            AdManager.getInstance().formShowing = true;
            ConsentFormCloser closer = new ConsentFormCloser(activity, this, h(activity));
            info.showPrivacyOptionsForm(activity, closer::closeForm);
            return;
        }
        new TaskRunner(new ConsentFormPresenter(activity, this, h(activity)), 10).run();
    }

    /**
     * Whether analytics storage may be used: consent to purpose 1 in the IAB TCF consent, or no
     * GDPR.
     */
    public static boolean g(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("IABTCF_gdprApplies", 0) != 1
                || preferences.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    /**
     * The consent as the consent SDK stores it (IAB TCF keys), to compare before and after a
     * form. Ads are reloaded on a change only for users who see ads.
     */
    public static ConsentSnapshot h(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ConsentSnapshot snapshot = new ConsentSnapshot();
        snapshot.firstFlag = preferences.contains("IABTCF_TCString");
        snapshot.firstValue = preferences.getString("IABTCF_TCString", null);
        snapshot.secondFlag = preferences.contains("IABTCF_PurposeConsents");
        snapshot.secondValue = preferences.getString("IABTCF_PurposeConsents", null);
        snapshot.thirdFlag = preferences.contains("IABTCF_AddtlConsent");
        snapshot.thirdValue = preferences.getString("IABTCF_AddtlConsent", null);
        snapshot.watchChanges = !SettingsManager.getInstance().isPremium(context);
        return snapshot;
    }
}
