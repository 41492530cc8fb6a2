// Stands in for appcompat MenuItemImpl.
package menu;

public class MenuEntry {
    public int id;
}
