// Stands in for gms Tasks SuccessContinuation.
package tasks;

public interface SuccessStep {
    tasks.Task then(Object result);
}
