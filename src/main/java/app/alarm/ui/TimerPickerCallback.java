/*
 * Applies the value chosen in a number picker, either as a sleep timer or as the football mode
 * delay on the activity's PlaybackService, and then logs the choice to analytics. The mode is
 * fixed by which constructor is used: (activity, picker, list) gives mode 1 and (activity, list,
 * picker) gives mode 0. The picker value indexes the list, whose entries must be numeric strings.
 * Nothing happens when the activity has no player, and invoke returns null in every case.
 */
package app.alarm.ui;

import android.os.Bundle;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.playback.PlaybackService;
import functions.Callback;
import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.global.SesionApp;

public final class TimerPickerCallback implements Callback {
    public final int mode;
    public final ActivityPrincipal activity;
    public final NumberPicker picker;
    public final ArrayList list;

    public TimerPickerCallback(ActivityPrincipal activity, NumberPicker picker, ArrayList list) {
        this.mode = 1;
        this.activity = activity;
        this.picker = picker;
        this.list = list;
    }

    @Override
    public final Object invoke(Object value) {
        final ArrayList list = this.list;
        final NumberPicker picker = this.picker;
        final ActivityPrincipal activityPrincipal = activity;
        switch (mode) {
            case 0:
                if (activityPrincipal.player != null) {
                    // picker value is in minutes
                    activityPrincipal.player.startSleepTimer(false, Long.parseLong((String) list.get(picker.getValue())) * 60000L);
                    Bundle bundle = new Bundle();
                    bundle.putString("Accion", "Programar Apagado Automático " + ((String) list.get(picker.getValue())) + " min.");
                    AnalyticsTracker.getInstance(activityPrincipal.getApplicationContext()).logEvent("Usuario", bundle);
                    return null;
                }
                return null;
            default:
                if (activityPrincipal.player != null) {
                    SesionApp sesionApp = (SesionApp) activityPrincipal.getApplicationContext();
                    // The picker index, not the delay, is saved in footballModeIndex on the
                    // application object.
                    sesionApp.footballModeIndex = picker.getValue();
                    PlaybackService playbackService = activityPrincipal.player;
                    // picker value is in seconds
                    long delay = Long.parseLong((String) list.get(picker.getValue())) * 1000L;
                    if (playbackService.hasCurrentStation()) {
                        // The pause fields are set before applyFootballMode and only with a
                        // current station, while the analytics event below is logged either way.
                        playbackService.pausePending = true;
                        playbackService.pausedMillis = delay;
                        playbackService.applyFootballMode();
                    }
                    Bundle bundle2 = new Bundle();
                    // Without a station the name part is empty, and trim removes the trailing
                    // space.
                    bundle2.putString("Accion", ("Iniciar Modo Fútbol " + (activityPrincipal.player.hasCurrentStation() ? activityPrincipal.player.currentStation.name : "")).trim());
                    AnalyticsTracker.getInstance(activityPrincipal.getApplicationContext()).logEvent("Usuario", bundle2);
                    return null;
                }
                return null;
        }
    }

    public TimerPickerCallback(ActivityPrincipal activity, ArrayList list, NumberPicker picker) {
        this.mode = 0;
        this.activity = activity;
        this.list = list;
        this.picker = picker;
    }
}
