package analytics;

import android.content.Context;
import android.os.Bundle;

import brivorio.miradio.global.AppPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import settings.SettingsManager;

/**
 * The app's wrapper over Firebase Analytics (events, user properties, analytics consent) and
 * Crashlytics (non-fatal exceptions).
 */
public final class AnalyticsTracker {

    private static AnalyticsTracker instance;

    /**
     * Built from the application context, so the singleton holds no activity.
     */
    public final FirebaseAnalytics analytics;
    // The user's configuration is sent once per process (main screen)
    public boolean configurationSent;

    private AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Same instance as getInstance; callers may use either name.
     */
    public static AnalyticsTracker with(Context context) {
        return getInstance(context);
    }

    public final void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    public final void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    /**
     * A setting the user changed: the user property takes the new value and an "Aplicacion"
     * event records it, as the main screen does for each setting at first start.
     */
    public final void logSetting(String name, String value) {
        setUserProperty(name, value);
        Bundle params = new Bundle();
        // Example: logSetting("Calidad", "Alta") sends Configuracion = "Calidad Alta".
        params.putString("Configuracion", name + " " + value);
        logEvent("Aplicacion", params);
    }

    public final void setProperty(String name, String value) {
        logSetting(name, value);
    }

    /**
     * Static, so code without a Context can record exceptions; logError and recordException only
     * forward here.
     */
    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public final void logError(Throwable throwable) {
        logException(throwable);
    }

    public final void recordException(Throwable throwable) {
        logException(throwable);
    }

    /**
     * Applies the consent the user gave (ConsentManager.canStoreAnalytics) to analytics storage.
     */
    public final void update(Context context, boolean granted) {
        // The context is not used; only the granted flag reaches Firebase.
        analytics.setConsent(granted);
    }

    /**
     * As update, and remembers that the analytics consent was applied.
     */
    public final void showConsent(Context context, boolean granted) {
        // Consent is applied first; the flag is then kept in memory and in the app preferences, so
        // it survives a restart.
        update(context, granted);
        SettingsManager.getInstance().analyticsConsentUpdated = true;
        AppPreferences.get(context).edit().putBoolean("ConsentimientoAnalyticsActualizado", true).apply();
    }
}
