// Stands in for a gms Tasks listener entry.
package y3;

import java.util.concurrent.Executor;

public class ListenerEntry implements SuccessCallback, FailureCallback, CancelCallback {
    public final Object lockOrContinuation = new Object();
    public Object listener;
    public ListenerEntry(Executor executor, Object listener) { this.listener = listener; }
    /**
     * All callbacks are empty and the executor is dropped, while gms calls the listener on it.
     */
    @Override public void onSuccess(Object result) {}
    @Override public void onFailure(Exception e) {}
    @Override public void onCanceled() {}
}
