/*
 * Positive-button action of the weekday dialog. It turns the ticked day indices into a seven-flag
 * string and stores it in memory and in preferences. It then refreshes the days label and
 * reschedules the alarm at the time currently shown. The list it reads is the one
 * SelectedDaysUpdater rewrites on each tick.
 */
package app.alarm.ui;

import android.content.Context;

import brivorio.miradio.global.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;
import settings.SettingsManager;
import brivorio.miradio.activities.ActivityDespertador;

public final class SaveDaysCallback implements Function1 {
	public final ActivityDespertador alarmActivity;
	public final ArrayList selectedDays;

	public SaveDaysCallback(final ActivityDespertador activityDespertador, final ArrayList selectedDays) {
		this.alarmActivity = activityDespertador;
		this.selectedDays = selectedDays;
	}

	@Override
	public final Object invoke(final Object dialog) {
		final MaterialDialog alertDialogBuilder = (MaterialDialog) dialog;
		final int defaultFlag = ActivityDespertador.defaultFlag;
		final ArrayList selectedDays = this.selectedDays;
		final Integer[] array = new Integer[selectedDays.size()];
		for (int i = 0; i < selectedDays.size(); ++i) {
			array[i] = (Integer) selectedDays.get(i);
		}
		// Example: ticks {0, 2, 6} give 1,0,1,0,0,0,1. An empty selection gives seven zeros, and
		// indices above 6 are not encoded.
		final ArrayList list = new ArrayList(Arrays.asList(array));
		// One "1" or "0" per weekday 0..6, comma-separated
		final String days = new StringBuilder(new StringBuilder(new StringBuilder(new StringBuilder(new StringBuilder((list.contains(0) ? "1," : "0,")
				.concat(list.contains(1) ? "1," : "0,"))
				.append(list.contains(2) ? "1," : "0,").toString())
				.append(list.contains(3) ? "1," : "0,").toString())
				.append(list.contains(4) ? "1," : "0,").toString())
				.append(list.contains(5) ? "1," : "0,").toString())
				.append(list.contains(6) ? "1" : "0").toString();
		final SettingsManager settingsManager = SettingsManager.getInstance();
		final Context applicationContext = this.alarmActivity.getApplicationContext();
		// Written to memory and preferences before refreshDaysLabel and scheduleAlarm run.
		settingsManager.specificDays = days;
		AppPreferences.get(applicationContext).edit().putString("despertador_diasEspecificos", days).apply();
		this.alarmActivity.refreshDaysLabel();
		final ActivityDespertador alarmActivity = this.alarmActivity;
		// Hour and minute are parsed from the displayed text split at ':'; for example, 07:30
		// gives 7 and 30. Text without a colon, or with non-digits in either part, throws.
		alarmActivity.scheduleAlarm(Integer.parseInt(alarmActivity.timeText.getText().toString().split(":")[0]), Integer.parseInt(this.alarmActivity.timeText.getText().toString().split(":")[1]));
		return null;
	}
}
