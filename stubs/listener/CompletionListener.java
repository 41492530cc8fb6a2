// Stands in for gms Tasks OnCompleteListener.
package listener;

public interface CompletionListener {
    void notifyComplete();
}
