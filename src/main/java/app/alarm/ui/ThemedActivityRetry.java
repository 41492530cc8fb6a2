/*
 * Connects a ThemedActivity to AppConfig's playback service when run: the main screen starts the
 * service before binding, every activity binds as its own connection, and any exception goes to
 * Crashlytics rather than out of run.
 */
package app.alarm.ui;

import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsTracker;
import brivorio.miradio.activities.ActivityPrincipal;
import config.AppConfig;

/**
 * Second try, 200 ms later, of starting (main screen only) and binding the playback service
 * (kind 0).
 */
public final class ThemedActivityRetry implements Runnable {

    public final ThemedActivity activity;
    public final int kind;

    public ThemedActivityRetry(ThemedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (activity instanceof ActivityPrincipal) {
                // A started service outlives its bindings, so playback can go on after the main
                // screen unbinds.
                activity.startService(new Intent(activity, AppConfig.getServiceClass()).setPackage(activity.getPackageName()));
            }
            activity.bindService(new Intent(activity, AppConfig.getServiceClass()).setPackage(activity.getPackageName()), activity, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            AnalyticsTracker.getInstance(activity.getApplicationContext()).logException(e);
        }
    }
}
