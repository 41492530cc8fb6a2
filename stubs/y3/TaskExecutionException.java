// Stands in for gms RuntimeExecutionException.
package y3;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) { super(cause); }
}
