// Stands in for kotlinx coroutines Deferred (invokeOnCompletion).
package tasks;

public interface DeferredTask {
    Object onCompletion(boolean onCancelling, boolean invokeImmediately, Object handler);
}
