/*
 * Captures the arguments of one event-logging call so it can run later as a Runnable, replaying
 * them unchanged into MeasurementFrontend.logEvent when run is called.
 */
package app.measurement.internal;

import android.os.Bundle;

public final class EventLogTask implements Runnable {

    public final boolean allowCustomParams;

    public final boolean notifyListeners;

    public final String origin;

    public final String name;

    public final MeasurementFrontend owner;

    public final long timestamp;

    public final Bundle params;

    public final boolean fromApi;

    /**
     * Arguments map by position: z becomes allowCustomParams, z2 notifyListeners and z3 fromApi,
     * so swapping them silently changes which flag the frontend sees.
     */
    public EventLogTask(MeasurementFrontend frontend, String str, String str2, long j, Bundle bundle, boolean z, boolean z2, boolean z3) {
        this.origin = str;
        this.name = str2;
        this.timestamp = j;
        this.params = bundle;
        this.allowCustomParams = z;
        this.notifyListeners = z2;
        this.fromApi = z3;
        this.owner = frontend;
    }

    @Override
    public final void run() {
        this.owner.logEvent(this.origin, this.name, this.timestamp, this.params, this.allowCustomParams, this.notifyListeners, this.fromApi);
    }
}
