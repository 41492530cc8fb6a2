// Stands in for gms Tasks TaskImpl.
package tasks;

public class Task {
    public boolean canceled;
    public boolean complete;
    public Object result;
    public Exception exception;
    public boolean isSuccessful() { return complete && !canceled && exception == null; }
    public Exception getException() { return exception; }
    public void setException(Exception e) { exception = e; complete = true; }
    public void setResult(Object value) { result = value; complete = true; }
    public void finish() { complete = true; }
    /**
     * Drops the listener; gms would call it when the task fails.
     */
    public Task addOnFailureListener(java.util.concurrent.Executor executor, Object listener) { return this; }
}
