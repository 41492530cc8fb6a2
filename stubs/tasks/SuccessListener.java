// Stands in for gms Tasks OnSuccessListener; each role answers its own call.
package tasks;

public interface SuccessListener {
    default void onSuccess(Object result) { throw new UnsupportedOperationException(); }
    default void onCompleted(Object result) { throw new UnsupportedOperationException(); }
}
