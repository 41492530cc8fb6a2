// Stands in for OnBackPressedCallback's enabled-changed callback (a kotlin Function0) under its
// shrunk name; the app never sets it.
package callbacks;

public interface ListenerCallback {
    void invoke();
}
