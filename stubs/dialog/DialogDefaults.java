// Stands in for material-dialogs' ModalDialog behaviour object: the dialog's background colour and
// corner radius.
package dialog;

import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

public final class DialogDefaults {
    public static final DialogDefaults INSTANCE = new DialogDefaults();

    public void applyTint(DialogLayout view, int color, float cornerRadius) {
        ModalDialog.INSTANCE.setBackgroundColor(view, color, cornerRadius);
    }
}
