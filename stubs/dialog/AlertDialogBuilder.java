// Stands in for material-dialogs' MaterialDialog (final) as AlarmHelper's font helper reads it.
package dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialogBuilder {
    public final MaterialDialog dialog;
    public final Context windowContext;

    public AlertDialogBuilder(MaterialDialog dialog) {
        this.dialog = dialog;
        this.windowContext = dialog.getWindowContext();
    }
}
