// Stands in for javax.inject.Provider.
package provider;

public interface InstanceProvider {
    Object get();
}
