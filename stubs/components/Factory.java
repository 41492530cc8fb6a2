// Stands in for a dagger Factory.
package components;

public interface Factory {
    Object create();
}
