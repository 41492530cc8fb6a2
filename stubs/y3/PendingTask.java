// Stands in for gms Tasks' task (result or failure held in memory).
package y3;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class PendingTask {
    public boolean canceled;
    public final Listeners listeners = new Listeners();
    private Object result;
    private Exception exception;
    public void setResult(Object result) { this.result = result; }
    public void setException(Exception e) { this.exception = e; }
    public void setCanceled() { canceled = true; }
    /**
     * Returns the field as is, while gms throws if the task is unfinished or failed.
     */
    public Object getResult() { return result; }
    public Exception getException() { return exception; }
    /**
     * The listener is dropped and never called, unlike gms.
     */
    public PendingTask addSuccessListener(Executor executor, SuccessCallback listener) { return this; }
    public PendingTask addFailureListener(Executor executor, FailureCallback listener) { return this; }
    public void notifyListeners() {}
    public static class Listeners { public final ArrayDeque queue = new ArrayDeque(); public void enqueue(Object entry) { queue.add(entry); } }
}
