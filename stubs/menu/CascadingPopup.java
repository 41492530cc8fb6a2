// Stands in for appcompat CascadingMenuPopup.
package menu;

public class CascadingPopup {
    public android.os.Handler handler;
    public java.util.ArrayList showingMenus = new java.util.ArrayList();
}
