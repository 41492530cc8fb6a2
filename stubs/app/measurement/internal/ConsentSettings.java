// Stands in for Firebase measurement's consent settings.
package app.measurement.internal;

import android.os.Bundle;
import java.util.EnumMap;
import java.util.Map;

public class ConsentSettings {
    public final Map statuses;
    public final int source;
    public ConsentSettings(Map statuses, int source) { this.statuses = statuses; this.source = source; }
    public ConsentSettings(int source) { this(new EnumMap(ConsentType.class), source); }
    public static boolean hasPrecedence(int source, int other) { return source <= other; }
    /**
     * Ignores the bundle, so every type reads as granted; Firebase reads each consent status from
     * it.
     */
    public static ConsentSettings fromBundle(int source, Bundle bundle) { return new ConsentSettings(source); }
    public boolean isGranted(ConsentType type) { return statuses.get(type) != ConsentStatus.DENIED; }
}
