// Stands in for Crashlytics' report model Session.OperatingSystem (not served here).
package app.alarm;

public abstract class OsInfo {
}
