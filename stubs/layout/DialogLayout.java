// Stands in for material-dialogs' customView(view = ...) extension under its shrunk name.
package layout;

import android.view.View;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import dialogs.AlertDialogBuilder;

public final class DialogLayout {
    public static void attachView(AlertDialogBuilder dialog, View view) {
        DialogCustomViewExtKt.customView(dialog.dialog, null, view, false, false, false, false);
    }
}
