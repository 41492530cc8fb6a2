// Stands in for a dagger Factory.
package di;

public interface Factory {
    Object provide();
}
