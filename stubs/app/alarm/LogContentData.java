// Stands in for Crashlytics' AutoValue implementation of Session.Event.Log (not served here).
package app.alarm;

public final class LogContentData extends LogContent {
    public String content;
}
