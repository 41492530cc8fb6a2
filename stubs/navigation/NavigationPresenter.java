// Stands in for Material NavigationView's presenter (callback, state, view).
package navigation;

public class NavigationPresenter {
    public Object callback;
    public Object state;
    public Object view;
}
