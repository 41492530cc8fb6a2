// Stands in for gms Tasks OnFailureListener.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
