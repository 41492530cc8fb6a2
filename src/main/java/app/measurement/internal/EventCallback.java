/*
 * Callback interface that receives an event's origin, name and parameter bundle.
 */
package app.measurement.internal;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}
