// Stands in for Material NavigationView's presenter callback.
package menus;

public interface NavigationCallback {
    void apply(NavigationState state, com.google.android.material.navigation.NavigationView view, boolean opened);
}
