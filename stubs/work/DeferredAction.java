// Stands in for a deferred action.
package work;

public interface DeferredAction {
    void execute();
}
