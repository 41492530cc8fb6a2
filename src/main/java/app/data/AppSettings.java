/*
 * Immutable holder for an app's identifiers, endpoint URLs, version strings, icon hash, settings
 * version and SettingsSpec, filled once by the constructor. The constructor takes its arguments in
 * a different order from the field declarations, so callers must match parameter positions rather
 * than field order.
 */
package app.data;

import crash.SettingsSpec;

public final class AppSettings {
  public final String appIdentifier;
  public final String buildVersion;
  public final String displayVersion;
  public final String iconHash;
  public final String organizationId;
  public final String reportsUrl;
  public final String settingsUrl;
  public final int settingsVersion;
  public final SettingsSpec settingsSpec;

  public AppSettings(
      String appIdentifier,
      String reportsUrl,
      String settingsUrl,
      String organizationId,
      SettingsSpec settingsSpec,
      String buildVersion,
      String displayVersion,
      String iconHash,
      int settingsVersion) {
    this.appIdentifier = appIdentifier;
    this.reportsUrl = reportsUrl;
    this.settingsUrl = settingsUrl;
    this.organizationId = organizationId;
    this.settingsSpec = settingsSpec;
    this.buildVersion = buildVersion;
    this.displayVersion = displayVersion;
    this.iconHash = iconHash;
    this.settingsVersion = settingsVersion;
  }
}
