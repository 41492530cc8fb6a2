// Stands in for Crashlytics Settings.SessionData / format info.
package formats;

public class FormatInfo {
}
