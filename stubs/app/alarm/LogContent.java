// Stands in for Crashlytics' report model Session.Event.Log (not served here).
package app.alarm;

public abstract class LogContent {
}
