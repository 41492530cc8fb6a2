// Stands in for appcompat MenuBuilder.
package menu;

public class MenuBuilder extends MenuModel {
    public MenuBuilder getRootMenu() { return this; }
    /**
     * Does nothing here, unlike appcompat, which closes the menu and tells its presenters.
     */
    public void close(boolean allMenusAreClosing) {}
}
