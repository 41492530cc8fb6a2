// Stands in for appcompat's Window.Callback wrapper.
package toolbar;

public interface WindowCallback {
    void onPanelClosed(int featureId, menu.MenuModel menu);
    boolean onPreparePanel(int featureId, android.view.View view, menu.MenuModel menu);
    boolean onMenuOpened(int featureId, menu.MenuModel menu);
}
