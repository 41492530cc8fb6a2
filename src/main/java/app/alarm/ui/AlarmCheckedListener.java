/*
 * Reacts to checked-state changes of the alarm screen's toggles and picks the behaviour by the
 * action code given at construction. Code 0 stores the gradual-volume choice, and code 1 arms or
 * cancels the alarm. Both branches cast the target to ActivityDespertador, so those codes must be
 * paired with that activity. Any other code leaves the change unhandled.
 */
package app.alarm.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import brivorio.miradio.global.AppPreferences;
import com.google.android.material.chip.Chip;

import settings.SettingsManager;
import app.alarm.AlarmHelper;
import brivorio.miradio.activities.ActivityDespertador;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged and stays fixed for the listener's lifetime.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public AlarmCheckedListener(final KeyEvent.Callback target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.action) {
            case 0: {
                final ActivityDespertador activity = (ActivityDespertador)this.target;
                final int defaultFlag = ActivityDespertador.defaultFlag;
                final SettingsManager settingsManager = SettingsManager.getInstance();
                final Context applicationContext = activity.getApplicationContext();
                // The in-memory setting and the stored preference are updated together, so the
                // running screen and a later start see the same value; apply() writes the
                // preference asynchronously.
                settingsManager.alarmGradualVolume = isChecked;
                AppPreferences.get(applicationContext).edit().putBoolean("DespertadorIncrementarPaulatinamente", isChecked).apply();
                return;
            }
            case 1: {
                final ActivityDespertador activity2 = (ActivityDespertador)this.target;
                final int defaultFlag2 = ActivityDespertador.defaultFlag;
                // Turning the toggle on goes through the activity's validation instead of
                // scheduling directly; turning it off cancels any pending alarm through the
                // application context.
                if (isChecked) {
                    activity2.validateAlarmSetup();
                }
                else {
                    AlarmHelper.cancelAlarm(activity2.getApplicationContext());
                }
                return;
            }
            default: {
                // Chip's own checked listener is private to Material and the app never builds this
                // kind, so the change is ignored.
                final CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
