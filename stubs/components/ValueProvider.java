// Stands in for javax.inject.Provider in firebase components.
package components;

public interface ValueProvider {
}
