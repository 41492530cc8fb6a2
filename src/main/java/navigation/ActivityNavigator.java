package navigation;

import android.util.Log;

import brivorio.miradio.global.AppPreferences;

import java.util.Iterator;

import brivorio.miradio.activities.ActivityApariencia;
import settings.SettingsManager;

/**
 * Applies a colour theme chosen on the appearance screen; merged with two small library helpers
 * (Gson's excluder error and ExoPlayer's log line).
 */
public final class ActivityNavigator {

    /**
     * Stores the theme index in memory and under "AparienciaIndexTema", recreates the screen in
     * that theme and logs it. Other open screens follow on their next onResume (DeferredCall 9).
     */
    public static void applyStyle(ActivityApariencia activity, SettingsManager settingsManager, int themeIndex) {
        // Memory is set first so the recreated screen reads the new index from the field without
        // going back to the preferences.
        settingsManager.styleIndex = themeIndex;
        AppPreferences.get(activity.getApplicationContext()).edit().putInt("AparienciaIndexTema", themeIndex).apply();
        // The framework performs recreate() later, so the log call below still runs on this
        // instance.
        activity.recreate();
        activity.logThemeAnalytics();
    }

    /** Gson Excluder: exclusion strategies are not supported by this build. */
    public static RuntimeException errorFor(Iterator strategies) {
        // Only the first strategy is named. An empty iterator makes next() throw instead.
        return new UnsupportedOperationException("Exclusion strategies are not supported: " + strategies.next());
    }

    public static void logValue(int value, String message, String tag) {
        // The value is appended with no separator: "size " and 3 log "size 3".
        Log.w(tag, message + value);
    }
}
