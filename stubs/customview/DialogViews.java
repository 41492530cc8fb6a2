// Stands in for material-dialogs' customView(...) extension as the settings and alarm screens call it:
// setCustomView(dialog, view) = customView(dialog, null, view, false, false, false, false).
package customview;

import android.view.View;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import dialogs.AlertDialogBuilder;

public final class DialogViews {
    public static void setCustomView(AlertDialogBuilder builder, View view) {
        DialogCustomViewExtKt.customView(builder.dialog, null, view, false, false, false, false);
    }
}
