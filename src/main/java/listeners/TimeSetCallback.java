/*
 * Takes the hour and minute picked in the time dialog, stores them on the alarm screen, shows them
 * and schedules the alarm; the seconds are ignored.
 */
package listeners;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.MessageFormat;
import java.util.Locale;

import brivorio.miradio.activities.ActivityDespertador;

/**
 * Time picker result of the alarm screen (kind 24): shows the picked time and stores it.
 */
public final class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {

    public final ActivityDespertador activity;
    public final int kind;

    public TimeSetCallback(ActivityDespertador activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        activity.alarmHour = hourOfDay;
        activity.alarmMinute = minute;
        // Each part is padded on its own with Locale.US, which keeps ASCII digits, and is passed
        // as a string, so MessageFormat applies no number formatting: 7 and 5 show as 07:05.
        activity.timeText.setText(MessageFormat.format("{0}:{1}",
                String.format(Locale.US, "%02d", hourOfDay),
                String.format(Locale.US, "%02d", minute)));
        activity.scheduleAlarm(hourOfDay, minute);
    }
}
