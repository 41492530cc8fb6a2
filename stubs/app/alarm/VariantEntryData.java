// Stands in for Crashlytics' AutoValue implementation of RolloutAssignment.RolloutVariant (not served here).
package app.alarm;

public final class VariantEntryData extends VariantEntry {
    public String rolloutId;
    public String variantId;
}
