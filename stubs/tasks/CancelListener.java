// Stands in for gms Tasks OnCanceledListener.
package tasks;

public interface CancelListener {
    void onCanceled();
}
