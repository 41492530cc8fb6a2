// Stands in for Firebase measurement's saved state.
package app.measurement.internal;

import android.os.Bundle;

public class StateStore {
    public final Saved savedBundle = new Saved();
    public static class Saved { public Bundle getBundle() { return new Bundle(); } }
}
