// Stands in for the queued task whose queue DeferredCall kind 0 fills.
package app.tasks;

public class ArrayTask {
    public Object queue;
}
