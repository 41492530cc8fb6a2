// Stands in for material-dialogs' MultiChoiceDialogAdapter as the shrunk button listener reads it
// (its fields are private): of() gives this view of a dialog's multi-choice adapter, else null.
package lists;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.MultiChoiceDialogAdapter;

import callbacks.SelectionCallback;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.functions.Function3;
import recycler.AdapterBase;

/**
 * Each field is read once when of() runs, so later reassignments inside the adapter are not seen
 * by this view.
 */
public class MultiChoiceListAdapter extends AdapterBase {
    public MaterialDialog dialog;
    public List items;
    public int[] selectedIndices;
    public boolean allowEmptySelection;
    public SelectionCallback selectionCallback;

    public static MultiChoiceListAdapter of(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof MultiChoiceDialogAdapter)) {
            return null;
        }
        MultiChoiceListAdapter view = new MultiChoiceListAdapter();
        view.dialog = (MaterialDialog) read(adapter, "dialog");
        view.items = (List) read(adapter, "items");
        view.selectedIndices = (int[]) read(adapter, "currentSelection");
        view.allowEmptySelection = (Boolean) read(adapter, "allowEmptySelection");
        Function3 selection = (Function3) read(adapter, "selection");
        view.selectionCallback = selection == null ? null : (d, indices, list) -> selection.invoke(d, indices, list);
        return view;
    }

    static Object read(Object adapter, String name) {
        try {
            Field field = MultiChoiceDialogAdapter.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
