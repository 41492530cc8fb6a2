// Stands in for the UMP consent SDK's form loader (no form to load here).
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

public class FormLoader {
    public final AtomicReference pendingCallback = new AtomicReference();
    /**
     * Does nothing and never calls the listener, unlike the SDK, which loads a form.
     */
    public void load(Object presenter, Object listener) {}
}
