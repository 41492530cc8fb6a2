// Stands in for Crashlytics' report model Session.User (not served here).
package app.alarm;

public abstract class UserInfo {
}
