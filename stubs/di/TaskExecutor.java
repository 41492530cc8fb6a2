// Stands in for a DI executor.
package di;

public interface TaskExecutor {
}
