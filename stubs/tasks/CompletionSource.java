// Stands in for gms Tasks TaskCompletionSource.
package tasks;

public class CompletionSource {
    public final Task task = new Task();
    /**
     * Setting a result twice overwrites it here; gms Tasks throws instead.
     */
    public void setResult(Object value) { task.setResult(value); }
    public boolean trySetResult(Object value) { if (task.complete) return false; task.setResult(value); return true; }
}
