// Stands in for Firebase Crashlytics.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;

/**
 * Stands in for Firebase Crashlytics. Nothing is uploaded: recorded exceptions are kept in memory
 * and written to the log.
 */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public final ArrayList<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * A null is kept here, while Crashlytics ignores it.
     */
    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }
}
