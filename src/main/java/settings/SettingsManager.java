package settings;

import android.content.Context;

import brivorio.miradio.global.AppPreferences;
import com.google.gson.Gson;

import model.Station;

/**
 * The app's settings: each value is read once from the preferences (AppPreferences.get) and kept here. Every
 * value has exactly one preference key; the several reader names of one value read the same field.
 */
public final class SettingsManager {

    private static SettingsManager instance;

    // DESPERTADOR
    public Station alarmStation;
    /**
     * -1 here, like null in the Boolean and Station fields, means not read yet. Each getter loads
     * its key on first use and keeps it.
     */
    public int alarmVolume = -1;
    public Boolean alarmGradualVolume;
    public long alarmTimeMillis = -1L;
    public Boolean alarmActive;
    public String specificDays;

    // CONFIGURACION
    public Boolean stopOnHeadphones;
    public Boolean stopOnBluetooth;
    public Boolean saveImages;
    public Boolean useAudioFocus;
    public Boolean startInFavorites;
    public Boolean mobileData;
    public Boolean id3Metadata;
    public Boolean gridMode;

    // APARIENCIA
    public int styleIndex = -1;
    public int backgroundIndex = -1;

    // APLICACION
    public long launchCount = -1L;
    public Boolean noShowRate;
    public long noShowRateDate = -1L;
    public long installDate = -1L;
    public Boolean pendingFavorite;
    public Boolean serviceStoppedOk;
    public Boolean analyticsConsentUpdated;
    public Boolean premium;

    /**
     * Synchronized so every caller gets one instance. The fields themselves are read and written
     * without a lock.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    // ---- Despertador ----

    /** The alarm's station, stored as JSON under "pref_emisoraAlarma"; null when none was chosen. */
    public Station getStation(Context context) {
        if (alarmStation == null) {
            // With no stored JSON the field stays null, so the preference is read again on every
            // call.
            String json = AppPreferences.get(context).getString("pref_emisoraAlarma", null);
            if (json != null) {
                // Gson builds the Station once, and later calls return this same object.
                alarmStation = new Gson().fromJson(json, Station.class);
            }
        }
        return alarmStation;
    }

    public Station getAlarmStation(Context context) {
        return getStation(context);
    }

    /** Alarm volume in percent, key "VolumenDespertador". */
    public int getVolume(Context context) {
        if (alarmVolume == -1) {
            // 70 percent when the key was never written. Once loaded, a value written to the
            // preferences directly is not picked up.
            alarmVolume = AppPreferences.get(context).getInt("VolumenDespertador", 70);
        }
        return alarmVolume;
    }

    public int getAlarmVolume(Context context) {
        return getVolume(context);
    }

    /** When the alarm rings next, key "pref_milisCuandoSonara". */
    public long getAlarmTimeMillis(Context context) {
        if (alarmTimeMillis == -1L) {
            // 0 when never set. Because 0 is kept like any other value, only a stored -1 would be
            // read again on each call.
            alarmTimeMillis = AppPreferences.get(context).getLong("pref_milisCuandoSonara", 0L);
        }
        return alarmTimeMillis;
    }

    public long getAlarmTime(Context context) {
        return getAlarmTimeMillis(context);
    }

    /** Whether the alarm is switched on, key "pref_alarmaActiva". */
    public boolean isAlarmActive(Context context) {
        if (alarmActive == null) {
            // False when never set. The default is not written back to the preferences.
            alarmActive = AppPreferences.get(context).getBoolean("pref_alarmaActiva", false);
        }
        return alarmActive;
    }

    public boolean hasAlarm(Context context) {
        return isAlarmActive(context);
    }

    public boolean isAlarmIconEnabled(Context context) {
        return isAlarmActive(context);
    }

    // ---- Configuracion ----

    /** Stop when the headphones are unplugged, key "Auriculares". */
    public boolean isMainEnabled(Context context) {
        if (stopOnHeadphones == null) {
            // Defaults differ per key: true here, false for Bluetooth.
            stopOnHeadphones = AppPreferences.get(context).getBoolean("Auriculares", true);
        }
        return stopOnHeadphones;
    }

    public boolean isStopOnHeadphones(Context context) {
        return isMainEnabled(context);
    }

    public boolean shouldStopOnHeadset(Context context) {
        return isMainEnabled(context);
    }

    /** Stop when a Bluetooth device disconnects, key "Bluetooth". */
    public boolean isBluetoothEnabled(Context context) {
        if (stopOnBluetooth == null) {
            stopOnBluetooth = AppPreferences.get(context).getBoolean("Bluetooth", false);
        }
        return stopOnBluetooth;
    }

    public boolean isStopOnBluetooth(Context context) {
        return isBluetoothEnabled(context);
    }

    public boolean shouldStopOnBluetooth(Context context) {
        return isBluetoothEnabled(context);
    }

    public void setBluetoothEnabled(Context context, boolean enabled) {
        // Memory is set first, then the preference. apply() writes in the background, so readers
        // in this process see the value at once through the field.
        stopOnBluetooth = enabled;
        AppPreferences.get(context).edit().putBoolean("Bluetooth", enabled).apply();
    }

    /** Save station images on disk, key "GuardarImagenes". */
    public boolean isSecondEnabled(Context context) {
        if (saveImages == null) {
            saveImages = AppPreferences.get(context).getBoolean("GuardarImagenes", true);
        }
        return saveImages;
    }

    public boolean isSaveImages(Context context) {
        return isSecondEnabled(context);
    }

    /** Handle audio focus, key "UsarAudioFocus". */
    public boolean isThirdEnabled(Context context) {
        if (useAudioFocus == null) {
            useAudioFocus = AppPreferences.get(context).getBoolean("UsarAudioFocus", true);
        }
        return useAudioFocus;
    }

    public boolean isAudioFocusEnabled(Context context) {
        return isThirdEnabled(context);
    }

    public boolean isHandleAudioFocus(Context context) {
        return isThirdEnabled(context);
    }

    /** The player's handleAudioFocus argument: the audio focus setting. */
    public boolean getAudioStreamType(Context context) {
        return isThirdEnabled(context);
    }

    /** Open the favourites tab at start, key "IniciarEnFavoritos". */
    public boolean isFourthEnabled(Context context) {
        if (startInFavorites == null) {
            startInFavorites = AppPreferences.get(context).getBoolean("IniciarEnFavoritos", false);
        }
        return startInFavorites;
    }

    public boolean isStartInFavorites(Context context) {
        return isFourthEnabled(context);
    }

    /** Play over Wi-Fi only (no mobile data), key "DatosMoviles". */
    public boolean isFifthEnabled(Context context) {
        if (mobileData == null) {
            mobileData = AppPreferences.get(context).getBoolean("DatosMoviles", false);
        }
        return mobileData;
    }

    public boolean isWifiOnly(Context context) {
        return isFifthEnabled(context);
    }

    /** Show the song's ID3 metadata, key "ID3Metadata". */
    public boolean isSixthEnabled(Context context) {
        if (id3Metadata == null) {
            id3Metadata = AppPreferences.get(context).getBoolean("ID3Metadata", true);
        }
        return id3Metadata;
    }

    public boolean isMetadataEnabled(Context context) {
        return isSixthEnabled(context);
    }

    public boolean isShowSongInfo(Context context) {
        return isSixthEnabled(context);
    }

    /** Grid instead of list, key "InterfazModoGrid". */
    public boolean isGridMode(Context context) {
        if (gridMode == null) {
            gridMode = AppPreferences.get(context).getBoolean("InterfazModoGrid", false);
        }
        return gridMode;
    }

    public boolean isGridView(Context context) {
        return isGridMode(context);
    }

    /** Logos are loaded through the image loader that keeps them on disk: the "GuardarImagenes" switch. */
    public boolean isLogoOptimizationEnabled(Context context) {
        return isSecondEnabled(context);
    }

    // ---- Apariencia ----

    /** Colour theme 1..20, key "AparienciaIndexTema" (written by ActivityNavigator.applyStyle). */
    public int getStyleIndex(Context context) {
        if (styleIndex == -1) {
            // Theme 1 when never chosen.
            styleIndex = AppPreferences.get(context).getInt("AparienciaIndexTema", 1);
        }
        return styleIndex;
    }

    public int getThemeIndex(Context context) {
        return getStyleIndex(context);
    }

    /**
     * Returns the theme index itself, not a resource id.
     */
    public int getThemeId(Context context) {
        return getStyleIndex(context);
    }

    /**
     * Returns the theme index itself, not a colour value.
     */
    public int getThemeColor(Context context) {
        return getStyleIndex(context);
    }

    /** Background 1 (light) or 2 (dark, AppCompatDelegate.MODE_NIGHT_YES), key "AparienciaIndexFondo". */
    public int getBackgroundIndex(Context context) {
        if (backgroundIndex == -1) {
            // 1 (light) when never chosen.
            backgroundIndex = AppPreferences.get(context).getInt("AparienciaIndexFondo", 1);
        }
        return backgroundIndex;
    }

    public int getDarkMode(Context context) {
        return getBackgroundIndex(context);
    }

    public int getNightMode(Context context) {
        return getBackgroundIndex(context);
    }

    // ---- Aplicacion ----

    /** "Don't ask again" for the rating prompt, key "NoMostrarMas". */
    public void setNoShowRate(Context context, boolean value) {
        noShowRate = value;
        AppPreferences.get(context).edit().putBoolean("NoMostrarMas", value).apply();
    }

    public void setRatingDone(Context context, boolean value) {
        setNoShowRate(context, value);
    }

    /** When the rating prompt was turned off, key "FechaNoMostrarValorarApp". */
    public void setNoShowRateDate(Context context, long time) {
        noShowRateDate = time;
        AppPreferences.get(context).edit().putLong("FechaNoMostrarValorarApp", time).apply();
    }

    public void setRatingTime(Context context, long time) {
        setNoShowRateDate(context, time);
    }

    /** Active subscription, key "SuscripcionActiva"; the billing stand-in never sets it. */
    public boolean isPremium(Context context) {
        if (premium == null) {
            // Once read, only setPremium changes what this returns.
            premium = AppPreferences.get(context).getBoolean("SuscripcionActiva", false);
        }
        return premium;
    }

    /** Set from the purchases the billing client reports (BillingManager.updatePremium). */
    public void setPremium(Context context, boolean value) {
        premium = value;
        AppPreferences.get(context).edit().putBoolean("SuscripcionActiva", value).apply();
    }

    /** The station that was playing last, key "UltimaEmisora". */
    public Station getLastStation(Context context) {
        // Not cached: each call reads and parses the preference again and returns a new object.
        String json = AppPreferences.get(context).getString("UltimaEmisora", null);
        return json == null ? null : new Gson().fromJson(json, Station.class);
    }

    public void saveLastStation(Context context, Station station) {
        // Gson stores a null station as the text "null", which getLastStation reads back as null.
        AppPreferences.get(context).edit().putString("UltimaEmisora", new Gson().toJson(station)).apply();
    }

    /** The favourite waiting for the featured list (see "PendienteFavorito"), key "EmisoraPendienteFavorito". */
    public Station loadStation(Context context) {
        String json = AppPreferences.get(context).getString("EmisoraPendienteFavorito", null);
        return json == null ? null : new Gson().fromJson(json, Station.class);
    }

    public void saveStation(Context context, Station station) {
        // Same storage as saveLastStation under another key. A null station also reads back as
        // null.
        AppPreferences.get(context).edit().putString("EmisoraPendienteFavorito", new Gson().toJson(station)).apply();
    }
}
