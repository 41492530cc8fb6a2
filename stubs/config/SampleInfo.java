// Stands in for the EnumMap key of cached dimension lookups.
package config;

public enum SampleInfo {
    ;
    public boolean isCacheable() { return false; }
}
