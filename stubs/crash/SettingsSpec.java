// Stands in for Crashlytics InstallIdProvider/DataCollection spec in settings requests.
package crash;

public class SettingsSpec {
}
