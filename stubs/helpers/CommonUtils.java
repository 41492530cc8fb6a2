// Stands in for small helpers of the bundled libraries (MathUtils.clamp).
package helpers;

public class CommonUtils {
    public static int clamp(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    // material-dialogs' getListAdapter, seen as the shrunk button listener types it.
    public static recycler.AdapterBase listAdapterOf(dialogs.AlertDialogBuilder dialog) { return lists.MultiChoiceListAdapter.of(com.afollestad.materialdialogs.list.DialogListExtKt.getListAdapter(dialog.dialog)); }
}
