/*
 * Reacts to the settings screen's switches, with the action number choosing which one. Most
 * actions copy the new state into a SettingsManager field, persist it under a preference key and
 * log it to analytics as "Si" or "No", and some also broadcast to the app's own receivers with the
 * flavor attached. The Bluetooth switch goes through a runtime permission check, and turning image
 * saving off also empties the image caches.
 */
package app.alarm.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.AppPreferences;

import java.io.File;

import analytics.AnalyticsTracker;
import com.squareup.picasso.LruCache;
import config.AppConfig;
import brivorio.miradio.activities.ActivityConfiguracion;
import androidx.core.app.ActivityCompat;
import settings.SettingsManager;

public final class ConfiguracionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;
    public final ActivityConfiguracion activity;

    public ConfiguracionCheckListener(ActivityConfiguracion configurationActivity, int action) {
        this.action = action;
        this.activity = configurationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

        ActivityConfiguracion configuracion = activity;
        Context context = configuracion.getApplicationContext();
        // Runtime permissions exist from API 23; on older versions the Bluetooth permission counts
        // as granted.
        boolean handle_perms = Build.VERSION.SDK_INT >= 23;
        boolean has_perms;
        String anal;

        switch (action) {

            case 0:
                SettingsManager.getInstance().useAudioFocus = isChecked;
                AppPreferences.get(context).edit().putBoolean("UsarAudioFocus", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("UsarAudioFocus", anal);
                // setPackage limits the broadcast to this app, so only its own receivers learn
                // that the audio focus setting changed.
                configuracion.sendBroadcast(new Intent("Servicio.Notificar.Usar.AudioFocus").setPackage(configuracion.getPackageName()).putExtra("App_Flavor", AppConfig.getFlavor()));
                break;

            case 1:
                SettingsManager.getInstance().stopOnHeadphones = isChecked;
                AppPreferences.get(context).edit().putBoolean("Auriculares", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("StopAuriculares", anal);
                break;

            case 2:
                if (isChecked) {
                    // From API 31 Bluetooth connection needs BLUETOOTH_CONNECT; earlier versions
                    // check BLUETOOTH.
                    has_perms = !handle_perms || configuracion.checkSelfPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;

                    if (has_perms) {
                        SettingsManager.getInstance().setBluetoothEnabled(configuracion.getApplicationContext(), true);
                    } else {
                        // The setting stays off until permission is granted; request code 1 comes
                        // back with the result to the activity's permission callback.
                        SettingsManager.getInstance().setBluetoothEnabled(configuracion.getApplicationContext(), false);
                        if (handle_perms) {
                            ActivityCompat.requestPermissions(configuracion, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH}, 1);
                        }
                    }
                } else {
                    SettingsManager.getInstance().setBluetoothEnabled(configuracion.getApplicationContext(), false);
                }
                break;

            case 3:
                SettingsManager.getInstance().startInFavorites = isChecked;
                AppPreferences.get(context).edit().putBoolean("IniciarEnFavoritos", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("InicioFavoritos", anal);
                break;

            case 4:
                // The preference key and the analytics name differ here ("DatosMoviles" versus
                // "SoloWiFi"), as they do for several switches.
                SettingsManager.getInstance().mobileData = isChecked;
                AppPreferences.get(context).edit().putBoolean("DatosMoviles", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("SoloWiFi", anal);
                break;

            case 5:
                SettingsManager.getInstance().id3Metadata = isChecked;
                AppPreferences.get(context).edit().putBoolean("ID3Metadata", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("Metadata", anal);
                // Changing metadata display asks for the notification to be refreshed, tagging the
                // request with its origin in the Extra value.
                configuracion.sendBroadcast(new Intent("Servicio.Actualizar.Notificacion").setPackage(configuracion.getPackageName()).putExtra("Extra", "Notificacion.Origen.Configuracion.Metadata").putExtra("App_Flavor", AppConfig.getFlavor()));
                break;

            // Any action other than 0 to 5 lands here as the image saving switch.
            default:
                SettingsManager.getInstance().saveImages = isChecked;
                AppPreferences.get(context).edit().putBoolean("GuardarImagenes", isChecked).apply();
                anal = isChecked ? "Si" : "No";
                AnalyticsTracker.getInstance(context).logSetting("GuardarImagenes", anal);
                if (!isChecked) {
                    // Vacía la caché de imágenes en memoria y borra las guardadas en disco
                    ((LruCache) ImageLoader.getInstance(configuracion.getApplicationContext()).memoryCache).clear();
                    ImageLoader ic = ImageLoader.getInstance(configuracion.getApplicationContext());
                    // listFiles returns null when the Imagenes folder does not exist or cannot be
                    // read, hence the check; only entries directly inside it are deleted.
                    File[] files = new File(((Context) ic.appContext).getFilesDir(), "/Imagenes").listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
                break;
        }
    }
}
