/*
 * Shows the settings screen as seven switches, each set from its SettingsManager value and then
 * given its own ConfiguracionCheckListener. The Bluetooth switch is checked only when the stored
 * setting is on and, from API 23, the runtime Bluetooth permission is held; a missing permission
 * also clears the stored setting. onRequestPermissionsResult handles request code 1. A grant turns
 * both the switch and the setting on; a denial turns the switch off and opens a non-cancelable
 * explanation dialog. That dialog is kept in permissionDialog so onDestroy can dismiss it. On dark
 * themes all switches share one recolored track.
 */
package brivorio.miradio.activities;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.ConfiguracionCheckListener;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.ThemedActivity;

import analytics.AnalyticsTracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import brivorio.miradio.global.ThemeColors;
import com.kyleduo.switchbutton.SwitchButton;

import dialogs.AlertDialogBuilder;

import settings.SettingsManager;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import brivorio.miradio.R;

public class ActivityConfiguracion extends ThemedActivity {

    public static final int DEFAULT_FLAG = 0;

    public SwitchButton mainSwitch;
    public SwitchButton bluetoothSwitch;
    public SwitchButton secondSwitch;
    public SwitchButton thirdSwitch;
    public SwitchButton fourthSwitch;
    public SwitchButton fifthSwitch;
    public SwitchButton sixthSwitch;

    /**
     * Created only when the Bluetooth permission is denied; it stays null otherwise.
     */
    public AlertDialogBuilder permissionDialog;

    public final ScreenBackCallback backCallback =
        new ScreenBackCallback(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_configuracion);

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.backConfiguracion(this);

        if(getSupportActionBar() != null)
            getSupportActionBar().hide();

        setSupportActionBar(findViewById(R.id.toolbar));

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainSwitch = findViewById(R.id.mainSwitch);
        bluetoothSwitch = findViewById(R.id.toggleBluetooth);
        secondSwitch = findViewById(R.id.toggleSecond);
        thirdSwitch = findViewById(R.id.toggleThird);
        fourthSwitch = findViewById(R.id.toggleFourth);
        fifthSwitch = findViewById(R.id.toggleFifth);
        sixthSwitch = findViewById(R.id.toggleSixth);

        // Obtener las preferencias almacenadas
        mainSwitch.setChecked(SettingsManager.getInstance().isMainEnabled(getApplicationContext()));

        if(SettingsManager.getInstance().isBluetoothEnabled(getApplicationContext())) {
            // Below API 23 permissions are granted at install, so there the switch simply follows
            // the stored setting.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Leer permiso de uso de Bluetooth según versión de SDK
                String[] permissionsToRequest;

                // From API 31, Bluetooth access needs the runtime BLUETOOTH_CONNECT permission;
                // older versions use BLUETOOTH. Only the first array entry is checked.
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // Android 12
                    permissionsToRequest = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
                else
                    permissionsToRequest = new String[]{Manifest.permission.BLUETOOTH};

                boolean hasBluetoothPermission =
                        checkSelfPermission(permissionsToRequest[0]) == PackageManager.PERMISSION_GRANTED;

                bluetoothSwitch.setChecked(hasBluetoothPermission);

                // Clearing the stored flag stops the setting from reporting Bluetooth as enabled
                // while the permission is missing, so the next opening shows the same unchecked
                // state.
                if (!hasBluetoothPermission)
                    SettingsManager.getInstance().setBluetoothEnabled(getApplicationContext(), false);
            } else { // El permiso se acepta automáticamente para versiones de SDK menores a 23 (al instalar la app, no en tiempo de ejecución)
                bluetoothSwitch.setChecked(true);
            }
        }
        else {
            bluetoothSwitch.setChecked(false);
        }

        // Obtener las preferencias almacenadas
        secondSwitch.setChecked(SettingsManager.getInstance().isSecondEnabled(getApplicationContext()));

        // The remaining switches copy their stored values directly, with no permission check.
        thirdSwitch.setChecked(SettingsManager.getInstance().isThirdEnabled(getApplicationContext()));
        fourthSwitch.setChecked(SettingsManager.getInstance().isFourthEnabled(getApplicationContext()));
        fifthSwitch.setChecked(SettingsManager.getInstance().isFifthEnabled(getApplicationContext()));
        sixthSwitch.setChecked(SettingsManager.getInstance().isSixthEnabled(getApplicationContext()));

        // Colorear la app
        CoordinatorLayout rootLayout = findViewById(R.id.rootLayout);
        rootLayout.setBackground(new ColorDrawable(ThemeColors.windowBackgroundColor(getApplicationContext())));

        if (ThemeColors.isDarkBackground(getApplicationContext())) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{-android.R.attr.state_checked}, // unchecked
            };

            // The checked color is whatever the main switch already uses for its checked state, or
            // the theme primary color if it defines none. The unchecked color becomes the surface
            // color, so the track blends with the cards.
            int[] colors = new int[]{
                    mainSwitch.getBackColor().getColorForState(new int[]{android.R.attr.state_checked}, ThemeColors.primaryColor(getApplicationContext())),
                    ThemeColors.surfaceColor(getApplicationContext())
            };

            // Android picks the first state set that matches, so the checked entry must stay ahead
            // of the unchecked one. One ColorStateList instance is shared by all seven switches.
            ColorStateList myList = new ColorStateList(states, colors);

            mainSwitch.setBackColor(myList);

            bluetoothSwitch.setBackColor(myList);

            thirdSwitch.setBackColor(myList);
            secondSwitch.setBackColor(myList);
            fourthSwitch.setBackColor(myList);
            sixthSwitch.setBackColor(myList);
            fifthSwitch.setBackColor(myList);
        }

        // Listeners are attached only after every switch has its stored value, so those first
        // setChecked calls have no listener to notify. Each switch gets its own listener built
        // with a distinct integer: main 1, Bluetooth 2, fourth 3, fifth 4, sixth 5, second 6 and
        // third 0. Keep these pairings when adding or moving switches.
        ConfiguracionCheckListener mainListener = new ConfiguracionCheckListener(this, 1);
        mainSwitch.setOnCheckedChangeListener(mainListener);

        ConfiguracionCheckListener bluetoothListener = new ConfiguracionCheckListener(this, 2);
        bluetoothSwitch.setOnCheckedChangeListener(bluetoothListener);

        ConfiguracionCheckListener optionListener = new ConfiguracionCheckListener(this, 3);
        fourthSwitch.setOnCheckedChangeListener(optionListener);

        ConfiguracionCheckListener optionListener2 = new ConfiguracionCheckListener(this, 4);
        fifthSwitch.setOnCheckedChangeListener(optionListener2);

        ConfiguracionCheckListener optionListener3 = new ConfiguracionCheckListener(this, 5);
        sixthSwitch.setOnCheckedChangeListener(optionListener3);

        ConfiguracionCheckListener secondListener = new ConfiguracionCheckListener(this, 6);
        secondSwitch.setOnCheckedChangeListener(secondListener);

        ConfiguracionCheckListener thirdListener = new ConfiguracionCheckListener(this, 0);
        thirdSwitch.setOnCheckedChangeListener(thirdListener);

        // Send Analytics Event
        Bundle params = new Bundle();
        params.putString("Accion", "Ver Configuración");
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing a dialog that is still showing avoids the leaked-window error Android reports
        // when its activity goes away.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with the reverse slide, using ActivityTransitions on
        // API 34 and later.
        if (item.getItemId() == android.R.id.home) {
            this.finish();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitions.forwardConfiguracion(this);
            } else {
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here; an empty grantResults array, which Android delivers
        // when the request is interrupted, is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Cuando se pide permiso para leer el estado del Bluetooth
        if (requestCode != 1 || grantResults.length <= 0)
            return;

        // Only the first result is read.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Mantener autorizado el permiso
            bluetoothSwitch.setChecked(true);

            // Permitir que la apliación aplique cambios relacionados con Bluetooth
            SettingsManager.getInstance().setBluetoothEnabled(getApplicationContext(), true);
        }
        else {
            // Se denega el uso del Bluetooth
            bluetoothSwitch.setChecked(false);

            // Inflated with a null root because the dialog, not a parent layout, hosts this view.
            @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.view_permission, null);

            permissionDialog = new AlertDialogBuilder(this);

            int colorTema = ThemeColors.surfaceColor(getApplicationContext());

            // Quitar las esquinas redondeadas y aplicar el color del tema
            DialogLayout dialogLayout = permissionDialog.view;
            // Eight zeros give each of the four corners a zero x and y radius, so the dialog is
            // square; the GradientDrawable below paints a matching square background in the
            // surface color.
            dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(0.0F);
            background.setColor(colorTema);
            dialogLayout.setBackground(background);

            DialogCustomViewExtKt.customView(permissionDialog.dialog, null, dialogView, false, false, false, false);

            permissionDialog.setDialogTitle(R.string.settings_title);
            permissionDialog.setPositiveButton(R.string.action_ok, null);
            // Not cancelable, so the dialog closes only through its OK button, which has no extra
            // action.
            permissionDialog.setDialogCancelable(false);
            permissionDialog.show();
        }
    }
}
