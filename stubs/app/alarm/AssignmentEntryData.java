// Stands in for Crashlytics' AutoValue implementation of Event.RolloutAssignment (not served here).
package app.alarm;

public final class AssignmentEntryData extends AssignmentEntry {
    public Object rolloutVariant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
}
