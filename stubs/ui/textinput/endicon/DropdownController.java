// Stands in for Material DropdownMenuEndIconDelegate.
package ui.textinput.endicon;

public class DropdownController {
    public void refreshIcon(boolean show) {}
}
