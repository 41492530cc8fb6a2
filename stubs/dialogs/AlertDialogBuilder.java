// Stands in for material-dialogs' MaterialDialog as the shrunk button listener reads it (the class
// is final and keeps its listener lists private): the dialog, its three listener lists, auto-dismiss.
package dialogs;

import android.content.Context;
import android.graphics.Typeface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

import functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AlertDialogBuilder {
    public final MaterialDialog dialog;
    public final ArrayList positiveListeners;
    public final ArrayList negativeListeners;
    public final ArrayList neutralListeners;
    public final boolean autoDismiss;

    public AlertDialogBuilder(MaterialDialog dialog) {
        this.dialog = dialog;
        this.view = dialog.getView();
        this.windowContext = dialog.getWindowContext();
        positiveListeners = listeners(dialog, "positiveListeners");
        negativeListeners = listeners(dialog, "negativeListeners");
        neutralListeners = listeners(dialog, "neutralListeners");
        // Read once here, so a later noAutoDismiss() on the dialog is not seen, unlike
        // MaterialDialog's own flag.
        autoDismiss = dialog.getAutoDismissEnabled();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // As the settings and alarm screens build it: a new dialog with its layout (view), title,
    // buttons (the callback gets the MaterialDialog), cancelable flag, show and isShowing.
    public final com.afollestad.materialdialogs.internal.main.DialogLayout view;

    public void setDialogTitle(int titleRes) {
        dialog.title(titleRes, null);
    }

    public void setDialogCancelable(boolean cancelable) {
        dialog.cancelable(cancelable);
    }

    static ArrayList listeners(MaterialDialog dialog, String name) {
        try {
            Field field = MaterialDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            // A missing field of that name on MaterialDialog fails here with
            // IllegalStateException.
            return (ArrayList) field.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The builder calls of the main screen (ActivityPrincipal, its click listener and side menu).
    // Button callbacks receive this builder.
    public static final int DEFAULT_BEHAVIOR = 0;
    public DialogLayout dialogLayout;
    public DialogLayout rootView;
    public Context windowContext;
    public Typeface bodyFont;
    public Typeface buttonFont;

    public AlertDialogBuilder(Context context) {
        this(new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR()));
        dialogLayout = rootView = dialog.getView();
        windowContext = dialog.getWindowContext();
        bodyFont = dialog.getBodyFont();
        buttonFont = dialog.getButtonFont();
    }

    Function1<MaterialDialog, Unit> click(Callback callback) {
        if (callback == null) {
            return null;
        }
        return d -> {
            callback.invoke(this);
            return Unit.INSTANCE;
        };
    }

    public AlertDialogBuilder title(int res) {
        dialog.title(res, null);
        return this;
    }

    // The dialog's own title, not the window's
    public void setTitle(int res) {
        title(res);
    }

    public AlertDialogBuilder message(int res) {
        dialog.message(res, null, null);
        return this;
    }

    public AlertDialogBuilder positiveButton(int res, Callback callback) {
        dialog.positiveButton(res, null, click(callback));
        return this;
    }

    public AlertDialogBuilder negativeButton(int res, Callback callback) {
        dialog.negativeButton(res, null, click(callback));
        return this;
    }

    public AlertDialogBuilder neutralButton(int res, Callback callback) {
        dialog.neutralButton(res, null, click(callback));
        return this;
    }

    public void setPositiveButton(int res, Callback callback) {
        positiveButton(res, callback);
    }

    public void setNegativeButton(int res, Callback callback) {
        negativeButton(res, callback);
    }

    public AlertDialogBuilder cancelable(boolean cancelable) {
        dialog.cancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Context getContext() {
        return dialog.getContext();
    }
}
