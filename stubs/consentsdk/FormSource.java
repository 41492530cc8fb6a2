// Stands in for the UMP consent SDK's form source.
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for the UMP consent SDK's form source: pendingForm holds a consent form waiting to be
 * shown (never, here).
 */
public final class FormSource {

    public final AtomicReference pendingForm = new AtomicReference();
}
