// Stands in for Firebase measurement's DMA consent settings.
package app.measurement.internal;

import android.os.Bundle;
import java.util.EnumMap;
import java.util.Map;

public class DmaConsent {
    public final Map statuses;
    public final int source;
    public final String serialized;
    public DmaConsent(Map statuses, int source, Boolean personalization, String cps) { this.statuses = statuses; this.source = source; this.serialized = String.valueOf(source); }
    public DmaConsent(Boolean adUserData, int source, Boolean personalization, String cps) { this(new EnumMap(ConsentType.class), source, personalization, cps); }
    public static DmaConsent parse(String serialized) { return new DmaConsent((Boolean) null, 100, null, null); }
    public static DmaConsent fromBundle(int source, Bundle bundle) { return new DmaConsent((Boolean) null, source, null, null); }
    public static Boolean personalizationFlag(Bundle bundle) { return null; }
}
