// Stands in for Crashlytics' AutoValue implementation of Session.User (not served here).
package app.alarm;

public final class UserInfoData extends UserInfo {
    public String identifier;
}
