// Stands in for gms OnSuccessListener.
package y3;

public interface SuccessCallback {
    void onSuccess(Object result);
}
