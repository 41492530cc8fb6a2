// Stands in for the UMP consent SDK's form load callback.
package consentsdk;

public interface FormCallback {
    void onResult(Object formError);
}
