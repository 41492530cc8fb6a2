// Stands in for firebase components defaults; no config is set.
package components;

public class ComponentDefaults {
    public static ComponentConfig config;
}
