/*
 * Drives the alarm-clock screen: it shows the stored time, selected days, station and volume. The
 * switch, buttons, checkbox and volume bar are wired to listener objects built with this activity
 * and an integer code. Two receivers, one for a selected-station broadcast and one for a
 * disable-switch broadcast, live from onCreate to onDestroy. scheduleAlarm always stores a time
 * and, while the switch is on, calls validateAlarmSetup. That method schedules only when the
 * exact-alarm permission is held and a station is chosen; otherwise it turns the switch off and
 * explains why. onResume turns the switch off whenever the exact-alarm permission is missing.
 */
package brivorio.miradio.activities;


import analytics.AnalyticsTracker;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.AlarmCheckedListener;
import app.alarm.ui.AlarmClickListener;
import app.alarm.ui.AppFlavorReceiver;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.OptionalUtils;
import app.alarm.ui.PrincipalActionCallback;
import app.alarm.ui.ThemedActivity;
import app.alarm.ui.VolumeSeekListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.AppPreferences;
import brivorio.miradio.global.ThemeColors;
import com.kyleduo.switchbutton.SwitchButton;

import dialogs.AlertDialogBuilder;

import model.Station;

import settings.SettingsManager;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import brivorio.miradio.R;
import brivorio.miradio.controles.TextoMarquesina;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import app.alarm.AlarmHelper;

public class ActivityDespertador extends ThemedActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int defaultFlag = DEFAULT_FLAG;

    public TextView timeText;
    public TextView daysText;
    public SwitchButton alarmSwitch;
    public TextoMarquesina stationMarquee;
    public TextoMarquesina titleMarquee;
    public ImageView stationImage;

    /**
     * Hour (0 to 23) and minute of the time shown in timeText, filled in onCreate from the stored
     * alarm or the current time.
     */
    public int alarmHour;
    public int alarmMinute;
    /**
     * Dialog fields are kept so onDestroy can dismiss any that is still showing; stationDialog and
     * helpDialog are not assigned in this class.
     */
    public AlertDialogBuilder stationDialog;
    public AlertDialogBuilder networkDialog;
    public com.afollestad.materialdialogs.MaterialDialog helpDialog;
    /**
     * Assigned in onCreate before the volume listener is attached.
     */
    public AudioManager audioManager;

    public final ScreenBackCallback backCallback =
        new ScreenBackCallback(this, 5);

    /**
     * Built with codes 0 and 1 respectively; both are registered in onCreate and unregistered in
     * onDestroy.
     */
    public final AppFlavorReceiver stationReceiver =
        new AppFlavorReceiver(this, 0);

    public final AppFlavorReceiver switchReceiver =
        new AppFlavorReceiver(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_despertador);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.backDespertador(this);

        // Receiver para refrescar la emisora seleccionada
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Both receivers take only this app's package-scoped broadcasts, so neither is
            // exported.
            registerReceiver(this.stationReceiver, new IntentFilter("Activity.Despertador.Emisora.Seleccionada"), RECEIVER_NOT_EXPORTED);
            // Receiver para desactivar el switch
            registerReceiver(this.switchReceiver, new IntentFilter("Activity.Despertador.Desactivar.Switch"), RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 34 the same two receivers are registered without an export flag.
            registerReceiver(this.stationReceiver, new IntentFilter("Activity.Despertador.Emisora.Seleccionada"));
            registerReceiver(this.switchReceiver, new IntentFilter("Activity.Despertador.Desactivar.Switch"));
        }

        if(getSupportActionBar() != null)
            getSupportActionBar().hide();

        setSupportActionBar(findViewById(R.id.toolbar));

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView volumeText = findViewById(R.id.volumeText);
        // The stored volume is shown as a percentage, for example 80 gives "80%"; this TextView is
        // also handed to the seek listener below.
        volumeText.setText(MessageFormat.format("{0}%", SettingsManager.getInstance().getVolume(getApplicationContext())));

        CheckBox incrementCheck = findViewById(R.id.checkIncrement);
        SettingsManager settingsManager = SettingsManager.getInstance();
        Context applicationContext = getApplicationContext();
        // Leer la preferencia solo la primera vez
        if (settingsManager.alarmGradualVolume == null) {
            settingsManager.alarmGradualVolume = AppPreferences.get(applicationContext).getBoolean("DespertadorIncrementarPaulatinamente", true);
        }
        incrementCheck.setChecked(settingsManager.alarmGradualVolume);
        incrementCheck.setOnCheckedChangeListener(new AlarmCheckedListener(this, 0));

        SeekBar seekVolume = findViewById(R.id.seekVolume);

        // From API 24 the progress is set through OptionalUtils; older versions call setProgress
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            OptionalUtils.setSeekProgress(seekVolume, SettingsManager.getInstance().getVolume(getApplicationContext()));
        else
            seekVolume.setProgress(SettingsManager.getInstance().getVolume(getApplicationContext()));

        this.audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        seekVolume.setOnSeekBarChangeListener(new VolumeSeekListener(this, volumeText));

        // Buscar botones en la vista
        Button volCancel = findViewById(R.id.buttonCancel);
        Button volSkip = findViewById(R.id.buttonSkip);
        Button volNext = findViewById(R.id.buttonNext);
        ImageView btnChoose = findViewById(R.id.buttonChoose);
        this.alarmSwitch = findViewById(R.id.alarmSwitch);
        stationImage = findViewById(R.id.stationImage);
        titleMarquee = findViewById(R.id.titleMarquee);
        stationMarquee = findViewById(R.id.stationMarquee);
        daysText = findViewById(R.id.daysText);
        timeText = findViewById(R.id.timeText);

        // Definir listeners
        btnChoose.setOnClickListener(new AlarmClickListener(this, 1));
        this.alarmSwitch.setOnCheckedChangeListener(new AlarmCheckedListener(this, 1));

        volSkip.setOnClickListener(new AlarmClickListener(this, 2));
        volCancel.setOnClickListener(new AlarmClickListener(this, 3));
        volNext.setOnClickListener(new AlarmClickListener(this, 0));

        // Both refreshes use stationImage, the marquees and daysText, so they must stay after the
        // findViewById calls above.
        refreshStationInfo();
        refreshDaysLabel();

        // Obtener hora de despertador
        Calendar calendar = Calendar.getInstance();

        // With an alarm set, the stored time is shown and the switch is turned on through
        // setCheckedNoEvent, which skips the change listener, so restoring the screen does not
        // schedule the alarm again.
        if (SettingsManager.getInstance().hasAlarm(getApplicationContext())) {
            calendar.setTimeInMillis(SettingsManager.getInstance().getAlarmTime(getApplicationContext()));
            alarmHour = calendar.get(Calendar.HOUR_OF_DAY);
            alarmMinute = calendar.get(Calendar.MINUTE);
            this.alarmSwitch.setCheckedNoEvent(true);
        } else {
            // Si no hay despertador, usar la hora actual
            if (SettingsManager.getInstance().getAlarmTime(getApplicationContext()) > 0L) // o la guardada, si la hay
                calendar.setTimeInMillis(SettingsManager.getInstance().getAlarmTime(getApplicationContext()));
            // Without an active alarm, a saved time above 0 is reused, otherwise the current time:
            // opened at 7:05 with nothing saved, hour and minute become 7 and 5.
            alarmHour = calendar.get(Calendar.HOUR_OF_DAY);
            alarmMinute = calendar.get(Calendar.MINUTE);

            // The chosen time is stored right away; while the switch is unchecked, scheduleAlarm
            // does nothing more.
            scheduleAlarm(alarmHour, alarmMinute);
        }

        // Each part is zero-padded with Locale.US digits, so 7 and 5 show as "07:05"; passing
        // already formatted strings keeps MessageFormat from applying locale number formatting.
        this.timeText.setText(MessageFormat.format(
            "{0}:{1}",
            String.format(Locale.US, "%02d", alarmHour),
            String.format(Locale.US, "%02d", alarmMinute)
        ));

        CoordinatorLayout rootLayout = findViewById(R.id.rootLayout);
        CardView cardTime = findViewById(R.id.cardTime);
        CardView cardDays = findViewById(R.id.cardDays);
        CardView cardTrack = findViewById(R.id.cardPreview);
        CardView cardVolume = findViewById(R.id.cardVolume);

        // Colorear la app
        rootLayout.setBackground(new ColorDrawable(ThemeColors.windowBackgroundColor(getApplicationContext())));
        // Cards use the surface color against the window-colored root.
        cardTime.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        cardDays.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        cardTrack.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        cardVolume.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));

        if (ThemeColors.isDarkBackground(getApplicationContext())) {
            // A partial alpha, 180 out of 255, dims the station image when ThemeColors.isDarkBackground is true.
            stationImage.setImageAlpha(180);

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{-android.R.attr.state_checked}, // unchecked
            };

            // The checked color comes from the switch's existing checked back color, or the
            // primary color if it has none; unchecked uses the window background color. The
            // checked state set stays first because the first matching entry wins.
            int[] colors = new int[]{
                    this.alarmSwitch.getBackColor().getColorForState(new int[]{android.R.attr.state_checked}, ThemeColors.primaryColor(getApplicationContext())),
                    ThemeColors.windowBackgroundColor(getApplicationContext())
            };

            ColorStateList myList = new ColorStateList(states, colors);

            this.alarmSwitch.setBackColor(myList);
        }

        // Send Analytics Event
        Bundle params = new Bundle();
        params.putString("Accion", "Ver Despertador");
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing dialogs that are still showing before the activity goes away avoids
        // leaked-window errors.
        if (stationDialog != null && stationDialog.isShowing()) {
            stationDialog.dismiss();
        }

        if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
        }

        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }

        // Borrar suscripciones a Intents
        unregisterReceiver(this.stationReceiver);
        // Both receivers were registered unconditionally in onCreate, so both are unregistered
        // here; unregistering one that is not registered would throw.
        unregisterReceiver(this.switchReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitions.forwardDespertador(this);
            } else {
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume because the permission can change while the user is away, for
        // example in system settings. setChecked is used here, not setCheckedNoEvent, so the
        // switch's listener sees the change.
        if (!AlarmHelper.hasExactAlarmPermission(getApplicationContext())) {
            // Si no se aceptó el permiso para usar alarma, apagar el switch al volver a la app
            if (this.alarmSwitch != null) {
                this.alarmSwitch.setChecked(false);
            }
        }
    }

    /**
     * Stores the time first, so it is saved even while the alarm is off; scheduling is attempted
     * only while the switch is checked.
     */
    public final void scheduleAlarm(int hour, int minute) {
        // Configurar hora y minutos de la alarma
        AlarmHelper.setAlarmTime(getApplicationContext(), hour, minute);

        // Si el switch está activo, agregar alarma
        if (this.alarmSwitch.isChecked()) {
            validateAlarmSetup();
        }
    }

    /**
     * Checks the exact-alarm permission before the station. With permission but no station, the
     * switch goes off, a toast explains, and the method returns without scheduling. With both, it
     * schedules through AlarmHelper and toasts the alarm time description. Without permission, the
     * switch goes off and a dialog opens whose positive button runs PrincipalActionCallback with
     * code 4.
     */
    public final void validateAlarmSetup () {
        if (AlarmHelper.hasExactAlarmPermission(getApplicationContext())) {
            if (SettingsManager.getInstance().getStation(getApplicationContext()) == null) {
                if (this.alarmSwitch != null)
                    this.alarmSwitch.setChecked(false);

                AppPreferences.showToast(0, getApplicationContext(), getResources().getString(R.string.msg_despertador_sin_emisora));
                return;
            }

            AlarmHelper.scheduleAlarm(getApplicationContext());
            AppPreferences.showToast(0, getApplicationContext(), AlarmHelper.getAlarmTimeDescription(getApplicationContext()));
        } else {
            if (this.alarmSwitch != null) {
                this.alarmSwitch.setChecked(false);
            }

            @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.view_network, null);

            networkDialog = new AlertDialogBuilder(this);

            int colorTema = ThemeColors.surfaceColor(getApplicationContext());

            // Quitar las esquinas redondeadas y aplicar el color del tema
            DialogLayout dialogLayout = networkDialog.view;
            // Zero radii on all four corners make the dialog square; the GradientDrawable paints
            // the background in the theme surface color.
            dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(0.0F);
            background.setColor(colorTema);
            dialogLayout.setBackground(background);

            DialogCustomViewExtKt.customView(networkDialog.dialog, null, dialogView, false, false, false, false);

            networkDialog.setDialogTitle(R.string.settings_title);
            // Cancel has no listener and only closes the dialog.
            networkDialog.setNegativeButton(R.string.action_cancel, null);
            networkDialog.setPositiveButton(R.string.action_go, new PrincipalActionCallback(this, 4));
            networkDialog.show();
        }
    }

    /**
     * Starts from the default days label and replaces it only when AlarmHelper returns at least
     * one selected day. Each selected value is an index into the days_array resource: for selected
     * {1, 3} the label is the entry at position 1, a comma and a space, then the entry at position
     * 3, with no separator after the last. An index outside the array throws.
     */
    public final void refreshDaysLabel() {
        StringBuilder sb = new StringBuilder(getResources().getString(R.string.settings_alarm_days));

        Integer[] selected = AlarmHelper.getSelectedDays(getApplicationContext());

        if (selected.length > 0) {
            sb = new StringBuilder();

            for (int i = 0; i < selected.length; i++) {
                sb.append(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.days_array)).get(selected[i]));

                if (i != selected.length - 1) {
                    sb.append(", ");
                }
            }
        }

        String finalDialogText = sb.toString();

        this.daysText.setText(finalDialogText);
    }

    /**
     * Reads the stored station; when there is none, nothing changes and the views keep their
     * current state. With a station, the image and station marquee are shown and the title marquee
     * is hidden. The name is set, and ImageLoader loads the station's image URL into stationImage.
     */
    public final void refreshStationInfo() {
        Station station = SettingsManager.getInstance().getStation(getApplicationContext());

        if (station != null) {
            this.stationImage.setVisibility(View.VISIBLE);
            this.titleMarquee.setVisibility(View.GONE);
            this.stationMarquee.setText(station.name);
            this.stationMarquee.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(getApplicationContext()).load(station.getImageUrl(), this.stationImage);
        }
    }
}
