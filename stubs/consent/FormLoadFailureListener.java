// Stands in for UMP's form load failure listener.
package consent;

public interface FormLoadFailureListener {
    void onFormLoadFailure(model.FormError error);
}
