// Stands in for gms OnCanceledListener.
package y3;

public interface CancelCallback {
    void onCanceled();
}
