// Stands in for Crashlytics Settings.FeatureFlagData / offload flags.
package common;

public class OffloadFlags {
    public boolean formatSupported;
    public boolean secondaryAttributeB;
    public boolean secondaryAttributeC;
}
