// Stands in for Firebase measurement's config (defaults only).
package measurement;

public class MeasurementConfig {
    public ConfigSource source;
    public Object overrides;
    public boolean isDisabled() { return true; }
    public boolean isEnabled(String appId, Flag flag) { return Boolean.TRUE.equals(flag.get(null)); }
    public long getLong(String appId, Flag flag) { return (Long) flag.get(null); }
}
