package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ads.AdManager;
import app.task.TaskRunner;
import consentsdk.ConsentInfo;
import settings.SettingsManager;

/**
 * The app's consent manager over the UMP consent SDK.
 */
public final class ConsentManager {

    private static ConsentManager instance;

    // The privacy options entry of the menu is shown
    public boolean privacyOptionsRequired;
    // A consent form is on screen
    public boolean formShowing;
    // The consent SDK's information, once asked in this process
    public ConsentInfo consentInfo;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /**
     * Asks the consent SDK for the consent state (main thread); onUpdated runs once it answered.
     */
    public final void request(Activity activity, Runnable onUpdated) {
        ConsentInfo info = ConsentInfo.getInstance(activity);
        // consentInfo is set only in this answer, so until then canRequestAds is false and
        // runConsentFlow returns at once.
        info.requestConsentInfoUpdate(activity, () -> {
            consentInfo = info;
            privacyOptionsRequired = info.isPrivacyOptionsRequired();
            onUpdated.run();
        });
    }

    public final boolean canRequestAds() {
        return consentInfo != null && consentInfo.canRequestAds();
    }

    /**
     * Once the consent state is known: the consent flow runs (TaskRunner kind 10: hides the menu
     * entry when no consent applies, loads a required form, applies obtained consent to
     * analytics). With privacyOptions, the privacy options form is shown instead.
     */
    public final void runConsentFlow(Activity activity, boolean privacyOptions) {
        ConsentInfo info = consentInfo;
        if (info == null) {
            return;
        }
        if (privacyOptions) {
            // Both flags are set before the form is shown, so no interstitial appears over it.
            formShowing = true;
            AdManager.getInstance().formShowing = true;
            // The snapshot is taken before the form opens, so the closer can compare it with the
            // consent afterwards.
            ConsentFormCloser closer = new ConsentFormCloser(activity, this, consentSnapshot(activity));
            info.showPrivacyOptionsForm(activity, closer::closeForm);
            return;
        }
        new TaskRunner(new ConsentFormPresenter(activity, this, consentSnapshot(activity)), 10).run();
    }

    /**
     * Whether analytics storage may be used: consent to purpose 1 in the IAB TCF consent, or no
     * GDPR.
     */
    public static boolean canStoreAnalytics(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing gdprApplies counts as not applying. Otherwise the first character is purpose
        // 1: "1011" allows, while "0111" or an empty string does not.
        return preferences.getInt("IABTCF_gdprApplies", 0) != 1
                || preferences.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    /**
     * The consent as the consent SDK stores it (IAB TCF keys), to compare before and after a
     * form. Ads are reloaded on a change only for users who see ads.
     */
    public static ConsentSnapshot consentSnapshot(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ConsentSnapshot snapshot = new ConsentSnapshot();
        snapshot.firstFlag = preferences.contains("IABTCF_TCString");
        snapshot.firstValue = preferences.getString("IABTCF_TCString", null);
        snapshot.secondFlag = preferences.contains("IABTCF_PurposeConsents");
        snapshot.secondValue = preferences.getString("IABTCF_PurposeConsents", null);
        snapshot.thirdFlag = preferences.contains("IABTCF_AddtlConsent");
        snapshot.thirdValue = preferences.getString("IABTCF_AddtlConsent", null);
        // Premium users see no ads, so a consent change needs no ad reload for them.
        snapshot.watchChanges = !SettingsManager.getInstance().isPremium(context);
        return snapshot;
    }
}
