/*
 * Tests ActivityDespertador with a real RadioService bound and exact alarms allowed unless a test
 * turns them off. Each test first drops the cached SettingsManager so settings are read again from
 * preferences. storeAlarmStation saves a station as Gson JSON, and pickDays ticks days in the days
 * dialog. The switch is then turned on or off and the result is read from ShadowAlarmManager and
 * the preferences. The tests cover scheduling and cancelling, a fired alarm starting the service,
 * keeping the stored days, and the switch falling back off without a station or without
 * exact-alarm permission.
 */
package brivorio.miradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.MultiChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import brivorio.miradio.global.AppPreferences;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.playback.RadioService;
import brivorio.miradio.R;
import config.AppConfig;
import brivorio.miradio.activities.ActivityDespertador;
import listeners.TimeSetCallback;
import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {

    Application app;
    ShadowAlarmManager alarms;

    @Before
    public void exactAlarmsAllowed() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreensTestSupport.restartSettings();
        ScreensTestSupport.bindPlaybackService();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    void storeAlarmStation() {
        // Station "7" is saved under pref_emisoraAlarma, and the screen reads its alarm station
        // from that key.
        AppPreferences.get(app).edit().putString("pref_emisoraAlarma", new Gson().toJson(ScreensTestSupport.station("7", "Radio Alarma", "Colombia"))).apply();
    }

    ActivityDespertador open() {
        return Robolectric.buildActivity(ActivityDespertador.class).setup().get();
    }

    /** Ticks the given days (Monday = 0) in the days dialog and accepts it. */
    static void pickDays(ActivityDespertador screen, int... days) {
        // buttonNext opens the days dialog, which is then taken as the latest dialog.
        screen.findViewById(R.id.buttonNext).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        MultiChoiceDialogAdapter list = (MultiChoiceDialogAdapter) DialogListExtKt.getListAdapter(dialog);
        for (int day : days) {
            // Each index toggles one item, so an index given twice would untick it. Days 0 and 4
            // are Monday and Friday.
            list.itemClicked$core(day);
        }
        // Accepting with no days ticked keeps the dialog's current selection, which the
        // unchanged-days test relies on.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /** The next Monday or Friday at 07:30 from now. */
    static Calendar nextMondayOrFridayAt730() {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        // Starts from today at 07:30:00; milliseconds are left as they are, since the test
        // compares only the day, hour and minute.
        day.set(Calendar.HOUR_OF_DAY, 7);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        // Moves one day at a time until the time is strictly after now and falls on a Monday or
        // Friday. From Monday 08:00 it skips today (already past) and lands on Friday 07:30. From
        // Monday 06:00 it keeps today.
        while (!day.after(now) || (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY)) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return day;
    }

    @Test
    public void sevenThirtyOnMondayAndFridaySchedulesTheNextOfThoseDaysAndOffCancelsIt() {
        storeAlarmStation();
        ActivityDespertador screen = open();
        pickDays(screen, 0, 4);
        // The days are stored as seven comma-separated flags starting on Monday, so Monday and
        // Friday give "1,0,0,0,1,0,0".
        assertEquals("1,0,0,0,1,0,0", AppPreferences.get(app).getString("despertador_diasEspecificos", null));
        // buttonCancel opens the time picker under the tag flavor + "_TimePicker". The test then
        // calls TimeSetCallback directly instead of working the picker.
        screen.findViewById(R.id.buttonCancel).performClick();
        ScreensTestSupport.idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(AppConfig.getFlavor() + "_TimePicker"));
        new TimeSetCallback(screen, 24).onTimeSet(null, 7, 30, 0);
        // The time shows zero-padded as HH:mm.
        assertEquals("07:30", screen.timeText.getText().toString());

        // Changing the switch fires its listener, which schedules the alarm right away.
        screen.alarmSwitch.setChecked(true);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar rings = Calendar.getInstance();
        rings.setTimeInMillis(alarm.triggerAtTime);
        Calendar expected = nextMondayOrFridayAt730();
        // Only the year, day of the year, hour and minute are compared, so seconds and
        // milliseconds may differ.
        assertEquals(expected.get(Calendar.YEAR), rings.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), rings.get(Calendar.DAY_OF_YEAR));
        assertEquals(7, rings.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, rings.get(Calendar.MINUTE));
        assertTrue(AppPreferences.get(app).getBoolean("pref_alarmaActiva", false));

        // The alarm must start the service in the foreground with the wake-up action.
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isForegroundService());
        assertEquals("Servicio.Action.Iniciar.Despertador", operation.getSavedIntent().getAction());

        screen.alarmSwitch.setChecked(false);
        // Switching off removes the scheduled alarm and stores the alarm as inactive.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(AppPreferences.get(app).getBoolean("pref_alarmaActiva", true));
    }

    @Test
    public void theFiredAlarmStartsTheServiceWithTheAlarmStationAndArmsTheNextDay() throws Exception {
        storeAlarmStation();
        ActivityDespertador screen = open();
        pickDays(screen, 0, 4);
        new TimeSetCallback(screen, 24).onTimeSet(null, 7, 30, 0);
        screen.alarmSwitch.setChecked(true);
        // getNextScheduledAlarm removes the alarm from the shadow's list, so the later peek only
        // succeeds if the service schedules the following day itself.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();

        // Resetting the settings makes the service read the alarm station from preferences, as it
        // would in a new process.
        ScreensTestSupport.restartSettings();
        // The service is built with the alarm's saved intent and receives startCommand with flags
        // 0 and start id 1.
        RadioService service = Robolectric.buildService(RadioService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1).get();

        assertTrue(service.alarmMode);
        assertEquals("7", service.currentStation.id);
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void acceptingTheDaysDialogUnchangedKeepsTheStoredDays() {
        AppPreferences.get(app).edit().putString("despertador_diasEspecificos", "1,0,0,0,1,0,0").apply();
        ActivityDespertador screen = open();
        pickDays(screen);
        assertEquals("1,0,0,0,1,0,0", AppPreferences.get(app).getString("despertador_diasEspecificos", null));
        // The days text joins the names at indices 0 and 4 of days_array with ", ".
        assertEquals(app.getResources().getStringArray(R.array.days_array)[0] + ", " + app.getResources().getStringArray(R.array.days_array)[4], screen.daysText.getText().toString());
    }

    @Test
    public void withoutAStationTheSwitchGoesBackOffWithTheMessage() {
        ActivityDespertador screen = open();
        // No alarm station is stored, so switching on is refused: the switch goes back off, a
        // toast appears and nothing is scheduled.
        screen.alarmSwitch.setChecked(true);
        assertFalse(screen.alarmSwitch.isChecked());
        assertEquals(app.getString(R.string.msg_despertador_sin_emisora), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(SettingsManager.getInstance().isAlarmActive(app));
    }

    @Test
    public void withoutTheExactAlarmPermissionTheSwitchGoesOffAndTheSettingsAreOffered() {
        // Exact alarms are refused, so turning the switch on shows networkDialog and schedules
        // nothing.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        storeAlarmStation();
        ActivityDespertador screen = open();
        screen.alarmSwitch.setChecked(true);
        assertFalse(screen.alarmSwitch.isChecked());
        assertTrue(screen.networkDialog.isShowing());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
