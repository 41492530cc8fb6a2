// Stands in for Material NavigationView's presenter state.
package menus;

public class NavigationState {
}
