// Stands in for CascadingMenuPopup.CascadingMenuInfo.
package menu;

public class PopupInfo {
    public Object menu;
}
