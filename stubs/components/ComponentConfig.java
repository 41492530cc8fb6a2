// Stands in for firebase components config.
package components;

public class ComponentConfig {
}
