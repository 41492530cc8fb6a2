// Stands in for Crashlytics UserMetadata's writer and session id pair.
package config;

public class CallbackConfig {
    public Object writer;
    public Object key;
}
