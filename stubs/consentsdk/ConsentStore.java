// Stands in for the UMP consent SDK's storage.
package consentsdk;

import android.content.SharedPreferences;

/**
 * Stands in for the UMP consent SDK's storage: its own preferences ("consent_status" ...).
 */
public final class ConsentStore {

    public final SharedPreferences preferences;

    public ConsentStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
