// Stands in for appcompat ActionMenuPresenter.
package widget;

import menu.MenuBuilder;
import menu.MenuCallback;

public class ActionMenuPresenter {
    public MenuCallback callback;
    public MenuBuilder menu;
    public int openSubMenuId;
}
