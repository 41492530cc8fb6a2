// Stands in for Crashlytics' AutoValue implementation of RolloutsState (not served here).
package app.alarm;

public final class AssignmentListData extends AssignmentList {
    public java.util.List assignments;
}
