// Stands in for gms OnCompleteListener.
package y3;

public interface CompletionCallback {
    void onComplete(PendingTask task);
}
