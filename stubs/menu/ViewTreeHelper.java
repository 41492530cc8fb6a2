// Stands in for appcompat SubMenuBuilder.
package menu;

/**
 * getRootMenu returns this menu, unlike SubMenuBuilder, which returns its parent's root.
 */
public class ViewTreeHelper extends MenuBuilder {
    public MenuBuilder parentMenu;
    public MenuEntry item;
}
