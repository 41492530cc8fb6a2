// Stands in for an error listener.
package hooks;

public interface Listener {
    void onError(int code);
}
