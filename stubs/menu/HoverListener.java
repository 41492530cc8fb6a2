// Stands in for appcompat MenuItemHoverListener.
package menu;

public interface HoverListener {
    void cancelPending(MenuModel key, MenuEntry item);
    void scheduleOpen(MenuModel key, MenuEntry item);
}
