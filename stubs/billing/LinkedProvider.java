// Stands in for a UMP consent SDK dagger factory.
package billing;

public class LinkedProvider {
    public LinkedProvider(Object context, Object dependencies, boolean flag) {}
}
