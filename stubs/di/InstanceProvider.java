// Stands in for javax.inject.Provider.
package di;

public interface InstanceProvider {
    Object provide();
}
