// Stands in for Crashlytics' report model RolloutsState (not served here).
package app.alarm;

public abstract class AssignmentList {
}
