// Stands in for material-dialogs' customView(view = ...) extension under its shrunk name.
package dialogutils;

import android.view.View;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import dialogs.AlertDialogBuilder;

public final class DialogViews {
    public static void setCustomView(AlertDialogBuilder dialog, View view) {
        DialogCustomViewExtKt.customView(dialog.dialog, null, view, false, false, false, false);
    }
}
