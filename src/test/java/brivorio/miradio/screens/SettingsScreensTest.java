/*
 * Robolectric tests that work the configuration and appearance screens through their own widgets,
 * then check SettingsManager, the app's broadcasts, the Bluetooth permission flow and the theme
 * that later screens apply. Most checks come only after ScreensTestSupport.restartSettings or on a
 * newly built activity, so they cover what the screens store and reload, not what one screen
 * instance still holds.
 */
package brivorio.miradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityApariencia;
import brivorio.miradio.activities.ActivityConfiguracion;
import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    Application app;

    @Before
    public void freshSettings() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreensTestSupport.restartSettings();
        ScreensTestSupport.bindPlaybackService();
    }

    /**
     * Same order as the getters in readBack, but the round-trip test sets every switch to one
     * value, so it checks that each one is stored, not which getter goes with which id.
     */
    static final int[] SWITCHES = {R.id.mainSwitch, R.id.toggleSecond, R.id.toggleThird, R.id.toggleFourth, R.id.toggleFifth, R.id.toggleSixth};

    boolean[] readBack() {
        SettingsManager settings = SettingsManager.getInstance();
        return new boolean[]{settings.isStopOnHeadphones(app), settings.isSaveImages(app), settings.isHandleAudioFocus(app),
                settings.isStartInFavorites(app), settings.isWifiOnly(app), settings.isShowSongInfo(app)};
    }

    @Test
    public void eachSwitchIsStoredAndReadBackAfterARestart() throws Exception {
        // Both values are tried, so a switch that already starts at one of them cannot pass
        // without being stored; each round builds its screen anew.
        for (boolean value : new boolean[]{false, true}) {
            ActivityConfiguracion screen = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
            for (int id : SWITCHES) {
                SwitchButton button = screen.findViewById(id);
                // Setting the opposite first makes the checked state really change to value,
                // whatever the switch showed when the screen opened.
                button.setChecked(!value);
                button.setChecked(value);
            }
            // The stored values are read only after this restart, and the second screen must show
            // them again when it builds its switches.
            ScreensTestSupport.restartSettings();
            for (boolean stored : readBack()) {
                assertEquals(value, stored);
            }
            ActivityConfiguracion again = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
            for (int id : SWITCHES) {
                assertEquals(value, ((SwitchButton) again.findViewById(id)).isChecked());
            }
        }
    }

    @Test
    public void theAudioFocusSwitchTellsTheService() {
        ActivityConfiguracion screen = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
        // Inverting the current state always makes a change, so the test does not depend on the
        // stored default.
        screen.thirdSwitch.setChecked(!screen.thirdSwitch.isChecked());
        // Only the newest broadcast is checked; if nothing was sent, get(-1) throws and the test
        // fails.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("Servicio.Notificar.Usar.AudioFocus", sent.get(sent.size() - 1).getAction());
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void bluetoothAsksForThePermissionAndADenialLeavesItOff() {
        ActivityConfiguracion screen = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
        // Robolectric has not granted BLUETOOTH_CONNECT here, so checking the switch must ask for
        // it with request code 1.
        screen.bluetoothSwitch.setChecked(true);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);

        // The denial is delivered by calling the result callback directly, with that same request
        // code.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(screen.bluetoothSwitch.isChecked());
        assertFalse(SettingsManager.getInstance().isStopOnBluetooth(app));
        assertTrue(screen.permissionDialog.isShowing());
    }

    @Test
    public void bluetoothGrantedIsStored() {
        // The grant comes before the screen is built, so checking the switch should store true at
        // once, with no result callback.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        ActivityConfiguracion screen = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
        screen.bluetoothSwitch.setChecked(true);
        assertTrue(SettingsManager.getInstance().isStopOnBluetooth(app));
    }

    @Test
    public void themeSevenInDarkModeRestylesTheScreens() throws Exception {
        // Each click goes to a freshly built appearance screen; themeOptionAuto is clicked first
        // and sets the dark-mode value checked below.
        Robolectric.buildActivity(ActivityApariencia.class).setup().get().themeOptionAuto.performClick();
        Robolectric.buildActivity(ActivityApariencia.class).setup().get().themeOption7.performClick();
        assertEquals(2, SettingsManager.getInstance().getDarkMode(app));
        assertEquals(7, SettingsManager.getInstance().getThemeIndex(app));

        // After the restart, both screen types must apply the dark style of theme 7, including its
        // status bar color.
        ScreensTestSupport.restartSettings();
        ActivityApariencia restyled = Robolectric.buildActivity(ActivityApariencia.class).setup().get();
        assertEquals(R.style.Tema07_Oscuro, restyled.currentTheme);
        assertEquals(ContextCompat.getColor(app, R.color.tema7_status), restyled.getWindow().getStatusBarColor());
        ActivityConfiguracion other = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
        assertEquals(R.style.Tema07_Oscuro, other.currentTheme);

        // Going back to the default mode and theme 1 must give later screens the light style, so
        // the restyle works in both directions.
        Robolectric.buildActivity(ActivityApariencia.class).setup().get().themeOptionDefault.performClick();
        Robolectric.buildActivity(ActivityApariencia.class).setup().get().themeOption1.performClick();
        ScreensTestSupport.restartSettings();
        ActivityConfiguracion light = Robolectric.buildActivity(ActivityConfiguracion.class).setup().get();
        assertEquals(R.style.Tema01_Claro, light.currentTheme);
        assertEquals(ContextCompat.getColor(app, R.color.tema1_status), light.getWindow().getStatusBarColor());
    }
}
