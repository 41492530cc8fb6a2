/*
 * Selection listener for the weekday dialog. On each change of ticks, it replaces the contents of
 * the shared list with the currently checked indices, so the list mirrors the dialog. It keeps
 * that same list object, which SaveDaysCallback reads on accept.
 */
package app.alarm.ui;

import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function3;
import brivorio.miradio.activities.ActivityDespertador;

public final class SelectedDaysUpdater implements Function3 {
	public final ArrayList selectedDays;

	public SelectedDaysUpdater(final ArrayList selectedDays) {
		this.selectedDays = selectedDays;
	}

	public final Object invoke(final Object dialog, final Object indices, final Object items) {
		final MaterialDialog alertDialogBuilder = (MaterialDialog) dialog;
		final int[] array = (int[]) indices;
		final List selectedItems = (List) items;
		final int defaultFlag = ActivityDespertador.defaultFlag;
		// The list is cleared and refilled instead of replaced, because other holders keep a
		// reference to this same list; for example, indices [1, 3] leave it as [1, 3].
		this.selectedDays.clear();
		for (int length = array.length, i = 0; i < length; ++i) {
			this.selectedDays.add(array[i]);
		}
		return null;
	}
}
