// Stands in for appcompat MenuBuilder.Callback.
package widget;

public interface ItemCallback {
    boolean onMenuItemSelected(menu.MenuModel menu, android.view.MenuItem item);
    void openPanel(menu.MenuModel menu);
}
