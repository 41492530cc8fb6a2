// Stands in for Material DropdownMenuEndIconDelegate's popup state.
package ui.textinput.endicon;

public class ScrimView {
    public android.widget.AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
    public void refreshIcon(boolean show) {}
}
