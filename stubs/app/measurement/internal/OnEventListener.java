// Stands in for Firebase measurement's OnEventListener.
package app.measurement.internal;

import android.os.Bundle;

public interface OnEventListener {
    void onEvent(long time, Bundle params, String name, String origin);
}
