// Stands in for material-dialogs' MultiChoiceListener (a Kotlin function of the dialog, the
// selected indices and items).
package callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public interface SelectionCallback {
    void onSelection(MaterialDialog dialog, int[] indices, List items);
}
