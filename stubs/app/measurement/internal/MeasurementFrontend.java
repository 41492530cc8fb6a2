// Stands in for Firebase measurement's event frontend (events are only logged).
package app.measurement.internal;

import android.os.Bundle;
import android.util.Log;

public class MeasurementFrontend {
    public Object context;
    public boolean resetWhileDisabled;
    public void checkOnWorkerThread() {}
    public void checkInitialized() {}
    public void logEvent(String origin, String name, long timestamp, Bundle params, boolean allowCustomParams, boolean notifyListeners, boolean fromApi) {
        Log.d("FA", "Logging event " + name + " " + params);
    }
}
