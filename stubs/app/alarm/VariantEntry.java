// Stands in for Crashlytics' report model RolloutAssignment.RolloutVariant (not served here).
package app.alarm;

public abstract class VariantEntry {
}
