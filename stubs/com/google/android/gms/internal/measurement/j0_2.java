// Stands in for the measurement event-listener wrapper.
package com.google.android.gms.internal.measurement;

public class j0_2 {
    public j0_2(events.EventListener listener) {}
}
