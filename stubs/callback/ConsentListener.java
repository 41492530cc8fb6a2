// Stands in for the UMP consent form load listener (kind 27).
package callback;

public class ConsentListener {
    public ConsentListener(Object owner, int kind) {}
    public void onError(Object formError) {}
}
