// Stands in for gms OnFailureListener.
package y3;

public interface FailureCallback {
    void onFailure(Exception e);
}
