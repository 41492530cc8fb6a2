// Stands in for javax.inject.Provider as the datatransport graph holds it.
package inject;

public interface ValueProvider {
}
