/*
 * Handles a click on one dialog action button. TextFormatter.indexOf maps the button type to 0, 1
 * or 2, which runs the positive, negative or neutral listeners. A positive click also passes the
 * checked items of a multi-choice list to its selection callback. Afterwards the dialog is
 * dismissed when auto-dismiss is on, whichever button was pressed.
 */
package ui.dialog;

import android.view.View;

import app.compat.CompatUtils;

import callbacks.SelectionCallback;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import dialogs.AlertDialogBuilder;

import helpers.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import lists.MultiChoiceListAdapter;

import recycler.AdapterBase;

import text.TextFormatter;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DialogActionButtonLayout buttonLayout;
    public final int buttonType;

    public DialogButtonClickListener(DialogActionButtonLayout dialogActionButtonLayout, int buttonType) {
        this.buttonLayout = dialogActionButtonLayout;
        this.buttonType = buttonType;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this.buttonLayout.getDialog());
        int which = this.buttonType;
        int index = TextFormatter.indexOf(which);
        // An index other than 0, 1 or 2 runs no listeners but still reaches the auto-dismiss
        // check.
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    CompatUtils.invokeAll(dialog.neutralListeners, dialog);
                }
            } else {
                CompatUtils.invokeAll(dialog.negativeListeners, dialog);
            }
        } else {
            CompatUtils.invokeAll(dialog.positiveListeners, dialog);
            // Deliver the checked items of a multi-choice list on the positive button.
            AdapterBase adapter = CommonUtils.listAdapterOf(dialog);
            MultiChoiceListAdapter multiChoice = (MultiChoiceListAdapter) (!(adapter instanceof MultiChoiceListAdapter) ? null : adapter);
            // Nothing is delivered when no item is checked unless the adapter allows an empty
            // selection, and the positive listeners have already run by then. Example: items [a,
            // b, c] with indices {0, 2} deliver [a, c] together with those indices.
            if (multiChoice != null && (multiChoice.allowEmptySelection || multiChoice.selectedIndices.length != 0)) {
                List items = multiChoice.items;
                int[] indices = multiChoice.selectedIndices;
                ArrayList selected = new ArrayList<>();
                for (int position : indices) {
                    selected.add(items.get(position));
                }
                SelectionCallback callback = multiChoice.selectionCallback;
                if (callback != null) {
                    callback.onSelection(multiChoice.dialog, multiChoice.selectedIndices, selected);
                }
            }
        }
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
    }
}
