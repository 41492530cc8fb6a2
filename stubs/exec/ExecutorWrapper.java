// Stands in for a wrapping executor.
package exec;

public class ExecutorWrapper implements java.util.concurrent.Executor {
    public final java.util.concurrent.Executor delegate;
    public ExecutorWrapper(java.util.concurrent.Executor delegate, int kind) { this.delegate = delegate; }
    public void execute(Runnable task) { delegate.execute(task); }
}
