// Stands in for Crashlytics SettingsController (app settings and settings client).
package app.data;

public class SettingsController {
    public Object appSettings;
    public Object settingsClient;
}
