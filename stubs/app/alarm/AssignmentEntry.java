// Stands in for Crashlytics' report model Event.RolloutAssignment (not served here).
package app.alarm;

public abstract class AssignmentEntry {
}
