// Stands in for a dimension config source.
package config;

public interface ConfigSource {
    // Crashlytics SettingsProvider side (DataHolder): no settings here.
    default Object getSettings() { return null; }
}
