// Stands in for firebase components ComponentContainer.
package runtime;

public interface ComponentContainer {
}
