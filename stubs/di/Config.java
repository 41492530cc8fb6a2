// Stands in for a DI config.
package di;

public interface Config {
}
