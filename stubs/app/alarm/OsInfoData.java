// Stands in for Crashlytics' AutoValue implementation of Session.OperatingSystem (not served here).
package app.alarm;

public final class OsInfoData extends OsInfo {
    public int platform;
    public String version;
    public String buildVersion;
    public boolean jailbroken;
}
