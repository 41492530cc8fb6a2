// Stands in for the UMP consent SDK's ConsentInformation.
package consentsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the UMP consent SDK's ConsentInformation. Nothing is fetched: an update answers
 * that no consent form is required and that ads may be requested. Consent status 1 (not
 * required), or 3 (obtained) where the privacy options entry is required, which only a test sets
 * (privacyOptionsRequired). Replies arrive on the main thread.
 */
public final class ConsentInfo {

    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;

    /** Test call: the privacy options entry is required (a consent region). */
    public static boolean privacyOptionsRequired;

    // Consent updates asked for (read by tests)
    public static int updateRequests;

    private static ConsentInfo instance;

    public final Object lock = new Object();
    public boolean ready;
    public final ConsentStore store;
    public final FormSource formSource = new FormSource();

    public ConsentInfo(Context context) {
        store = new ConsentStore(context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE));
    }

    public static synchronized ConsentInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInfo(context);
        }
        return instance;
    }

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        updateRequests++;
        android.util.Log.i("ConsentInfo", "consent info update requested (" + updateRequests + " in this process)");
        store.preferences.edit().putInt("consent_status", privacyOptionsRequired ? OBTAINED : NOT_REQUIRED).apply();
        synchronized (lock) {
            ready = true;
        }
        new Handler(Looper.getMainLooper()).post(onUpdated);
    }

    public int getConsentStatus() {
        return store.preferences.getInt("consent_status", 0);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public boolean isPrivacyOptionsRequired() {
        return privacyOptionsRequired;
    }

    /**
     * No form is shown here: it is dismissed at once, leaving consent as it was.
     */
    public void showPrivacyOptionsForm(Activity activity, Runnable onDismissed) {
        new Handler(Looper.getMainLooper()).post(onDismissed);
    }
}
