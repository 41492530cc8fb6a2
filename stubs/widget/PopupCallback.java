// Stands in for appcompat ActionMenuPresenter.PopupPresenterCallback.
package widget;

import menu.MenuBuilder;

public interface PopupCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    boolean onOpenSubMenu(MenuBuilder subMenu);
}
