// Stands in for the UMP consent SDK's OnConsentFormLoadSuccessListener.
package listeners;

import messaging.PrivacyForm;

/**
 * Stands in for the UMP consent SDK's OnConsentFormLoadSuccessListener.
 */
public interface FormLoadedListener {

    void show(PrivacyForm form);
}
