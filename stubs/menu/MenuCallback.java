// Stands in for appcompat MenuPresenter.Callback; roles that take no menu calls keep the defaults.
package menu;

public interface MenuCallback {
    default void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) { throw new UnsupportedOperationException(); }
    default boolean onOpenSubMenu(MenuModel subMenu) { throw new UnsupportedOperationException(); }
}
