// Stands in for Firebase Analytics.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stands in for Firebase Analytics. Nothing is uploaded: events and user properties are kept in
 * memory (events, userProperties) and written to the log.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    // Each entry: the event name and a copy of its parameters
    public final ArrayList<Object[]> events = new ArrayList<>();
    public final Bundle userProperties = new Bundle();
    public boolean consentGranted = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        events.add(new Object[]{name, copy});
        Log.i("FirebaseAnalytics", "event " + name + " " + copy);
    }

    /**
     * A null value is stored here, while Firebase removes the property.
     */
    public synchronized void setUserProperty(String name, String value) {
        userProperties.putString(name, value);
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }

    /** Analytics storage consent (granted or denied). */
    public synchronized void setConsent(boolean granted) {
        consentGranted = granted;
        Log.i("FirebaseAnalytics", "consent " + (granted ? "granted" : "denied"));
    }
}
