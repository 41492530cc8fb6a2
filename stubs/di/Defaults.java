// Stands in for DI defaults; no config is set.
package di;

public class Defaults {
    public static Config CONFIG;
}
