// Stands in for Kotlin's Continuation, as AlarmHelper types it.
package tasks;

public interface TaskCallback extends kotlin.coroutines.Continuation {
}
