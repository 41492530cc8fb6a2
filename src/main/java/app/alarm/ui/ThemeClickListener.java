package app.alarm.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import brivorio.miradio.global.AppPreferences;

import brivorio.miradio.activities.ActivityApariencia;
import navigation.ActivityNavigator;
import settings.SettingsManager;

/**
 * One listener per theme tile; index picks the style or background that the tile applies.
 */
public final class ThemeClickListener implements View.OnClickListener {

    public final int index;
    public final ActivityApariencia apariencia;

    public ThemeClickListener(ActivityApariencia apariencia, int index) {
        this.index = index;
        this.apariencia = apariencia;
    }

    @Override
    public void onClick(View view) {
        // Cases 0 to 3 map to styles 15 to 18, 5 and 6 to 19 and 20, 7 to 14 map to 1 to 8, 16 to
        // 20 map to 9 to 13, and any other index to 14; indexes 4 and 15 set backgrounds 1 and 2
        // instead.
        ActivityApariencia activity = apariencia;
        switch (index) {
            case 0:
                // The defaultFlags local is read but not used in any branch.
                int defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 15) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 15);
                break;
            case 1:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 16) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 16);
                break;
            case 2:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 17) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 17);
                break;
            case 3:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 18) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 18);
                break;
            case 4:
                // Background tiles do their own saving here instead of going through
                // ActivityNavigator.
                defaultFlags = ActivityApariencia.defaultFlags;
                //Si el fondo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getBackgroundIndex(activity.getApplicationContext()) != 1) {

                    //Guarda el índice de fondo
                    SettingsManager settingsManager = SettingsManager.getInstance();
                    Context context = activity.getApplicationContext();
                    // Sets the cached value as well as the stored one so reads before the restart
                    // see the new background.
                    settingsManager.backgroundIndex = 1;
                    SharedPreferences sharedPrefs = AppPreferences.get(context);
                    // apply() writes asynchronously; the in-memory field above is what keeps the
                    // recreated activity consistent.
                    sharedPrefs.edit().putInt("AparienciaIndexFondo", 1).apply();

                    //Recrea la actividad
                    activity.recreate();

                    // Runs after recreate() was requested, on the activity instance that is being
                    // torn down.
                    activity.logThemeAnalytics();
                }
                break;
            case 5:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 19) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 19);
                break;
            case 6:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 20) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 20);
                break;
            case 7:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 1) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 1);
                break;
            case 8:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 2) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 2);
                break;
            case 9:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 3) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 3);
                break;
            case 10:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 4) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 4);
                break;
            case 11:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 5) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 5);
                break;
            case 12:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 6) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 6);
                break;
            case 13:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 7) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 7);
                break;
            case 14:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 8) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 8);
                break;
            case 15:
                // Same steps as index 4, with background 2; keep the field, stored key and value
                // in step.
                defaultFlags = ActivityApariencia.defaultFlags;
                //Si el fondo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getBackgroundIndex(activity.getApplicationContext()) != 2) {

                    //Guarda el índice de fondo
                    SettingsManager settingsManager = SettingsManager.getInstance();
                    Context context = activity.getApplicationContext();
                    // Field and preference must agree, or the background will switch back after a
                    // cold start.
                    settingsManager.backgroundIndex = 2;
                    SharedPreferences sharedPrefs = AppPreferences.get(context);
                    sharedPrefs.edit().putInt("AparienciaIndexFondo", 2).apply();

                    //Recrea la actividad
                    activity.recreate();

                    // Logged after the recreate request, as in the index 4 branch.
                    activity.logThemeAnalytics();
                }
                break;
            case 16:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 9) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 9);
                break;
            case 17:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 10) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 10);
                break;
            case 18:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 11) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 11);
                break;
            case 19:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 12) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 12);
                break;
            case 20:
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 13) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 13);
                break;
            default:
                // Every index not listed, including negative ones, falls through to style 14.
                defaultFlags = ActivityApariencia.defaultFlags;
                activity.getClass();
                //Si el estilo no está ya seleccionado, selecciónalo
                if (SettingsManager.getInstance().getStyleIndex(activity.getApplicationContext()) != 14) ActivityNavigator.applyStyle(activity, SettingsManager.getInstance(), 14);
                break;
        }
    }
}
