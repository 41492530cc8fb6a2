/*
 * Base activity that applies the user's color theme and night mode when created, and keeps a
 * connection to the playback service while visible. The theme set is recorded both in the activity
 * and on the SesionApp application object, so onResume can notice a change made after creation and
 * post a DeferredCall. Binding happens on every resume and unbinding on every pause; the main
 * activity also starts the service so it outlives the binding, and player holds the service once
 * connected.
 */
package app.alarm.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;
import config.AppConfig;
import app.playback.PlaybackBinder;
import app.playback.PlaybackService;
import settings.SettingsManager;
import app.tasks.DeferredCall;

import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.global.SesionApp;

public abstract class ThemedActivity extends AppCompatActivity implements ServiceConnection {

    /**
     * Null until onServiceConnected runs, which happens asynchronously after bindService in
     * onResume.
     */
    public PlaybackService player;
    /**
     * Night mode value read at creation; onResume compares it with the current setting.
     */
    public int darkMode;
    /**
     * Theme resource last passed to setTheme, compared in onResume with the application-wide
     * themeId.
     */
    public int currentTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Almacena el estado del modo nocturno
        this.darkMode = SettingsManager.getInstance().getDarkMode(getApplicationContext());

        // Obtiene y almacena el color principal escogido en Configuración
        int theme = SettingsManager.getInstance().getThemeIndex(getApplicationContext());
        // Each index from 1 to 20 maps to a pair of theme resources, the first used when darkMode
        // is 1 and the second otherwise, plus one status bar color. Any other index matches no
        // case, so the activity keeps its declared theme and status bar color. setTheme only
        // affects views inflated later, so this must run before a layout is set.
        switch (theme) {
            case 1:
                if (darkMode == 1) {
                    setTheme(2131952076);
                } else {
                    setTheme(2131952077);
                }
                applyStatusBarColor(2131099663);
                break;
            case 2:
                if (darkMode == 1) {
                    setTheme(2131952078);
                } else {
                    setTheme(2131952079);
                }
                applyStatusBarColor(2131099668);
                break;
            case 3:
                if (darkMode == 1) {
                    setTheme(2131952080);
                } else {
                    setTheme(2131952081);
                }
                applyStatusBarColor(2131099673);
                break;
            case 4:
                if (darkMode == 1) {
                    setTheme(2131952082);
                } else {
                    setTheme(2131952083);
                }
                applyStatusBarColor(2131099678);
                break;
            case 5:
                if (darkMode == 1) {
                    setTheme(2131952084);
                } else {
                    setTheme(2131952085);
                }
                applyStatusBarColor(2131099684);
                break;
            case 6:
                if (darkMode == 1) {
                    setTheme(2131952086);
                } else {
                    setTheme(2131952087);
                }
                applyStatusBarColor(2131099689);
                break;
            case 7:
                if (darkMode == 1) {
                    setTheme(2131952088);
                } else {
                    setTheme(2131952089);
                }
                applyStatusBarColor(2131099694);
                break;
            case 8:
                if (darkMode == 1) {
                    setTheme(2131952090);
                } else {
                    setTheme(2131952091);
                }
                applyStatusBarColor(2131099699);
                break;
            case 9:
                if (darkMode == 1) {
                    setTheme(2131952092);
                } else {
                    setTheme(2131952093);
                }
                applyStatusBarColor(2131099704);
                break;
            case 10:
                if (darkMode == 1) {
                    setTheme(2131952094);
                } else {
                    setTheme(2131952095);
                }
                applyStatusBarColor(2131099709);
                break;
            case 11:
                if (darkMode == 1) {
                    setTheme(2131952096);
                } else {
                    setTheme(2131952097);
                }
                applyStatusBarColor(2131099714);
                break;
            case 12:
                if (darkMode == 1) {
                    setTheme(2131952098);
                } else {
                    setTheme(2131952099);
                }
                applyStatusBarColor(2131099719);
                break;
            case 13:
                if (darkMode == 1) {
                    setTheme(2131952100);
                } else {
                    setTheme(2131952101);
                }
                applyStatusBarColor(2131099724);
                break;
            case 14:
                if (darkMode == 1) {
                    setTheme(2131952102);
                } else {
                    setTheme(2131952103);
                }
                applyStatusBarColor(2131099729);
                break;
            case 15:
                if (darkMode == 1) {
                    setTheme(2131952104);
                } else {
                    setTheme(2131952105);
                }
                applyStatusBarColor(2131099734);
                break;
            case 16:
                if (darkMode == 1) {
                    setTheme(2131952106);
                } else {
                    setTheme(2131952107);
                }
                applyStatusBarColor(2131099739);
                break;
            case 17:
                if (darkMode == 1) {
                    setTheme(2131952108);
                } else {
                    setTheme(2131952109);
                }
                applyStatusBarColor(2131099744);
                break;
            case 18:
                if (darkMode == 1) {
                    setTheme(2131952110);
                } else {
                    setTheme(2131952111);
                }
                applyStatusBarColor(2131099749);
                break;
            case 19:
                if (darkMode == 1) {
                    setTheme(2131952112);
                } else {
                    setTheme(2131952113);
                }
                applyStatusBarColor(2131099754);
                break;
            case 20:
                if (darkMode == 1) {
                    setTheme(2131952114);
                } else {
                    setTheme(2131952115);
                }
                applyStatusBarColor(2131099759);
                break;
        }
    }

    /* Incluye al setTheme el seteo del currentTheme en la clase */
    @Override
    public final void setTheme(int resId) {
        // Besides applying the theme, it records the id here and on the application object, which
        // all activities share, so an activity resumed later can see that a different theme was
        // set elsewhere.
        super.setTheme(resId);
        currentTheme = resId;
        ((SesionApp) getApplicationContext()).themeId = resId;
    }

    public final void applyStatusBarColor(int colorResId) {
        // Resolves the color resource for the current context before handing it to the window,
        // since setStatusBarColor takes a color value, not a resource id.
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorResId));
    }

    @Override
    public void onPause() {
        // Realiza las acciones originales
        super.onPause();
        try {
            // Pairs with the bindService in onResume; if the bind failed, unbindService throws
            // IllegalArgumentException, which is logged instead of crashing.
            unbindService(this);
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logException(e);
        }
    }

    @Override
    public void onResume() {
        // Realiza las acciones originales
        super.onResume();
        // Either a changed night mode setting or an application themeId that no longer matches
        // this activity's theme triggers the delayed call; the non-short-circuit | evaluates both
        // comparisons.
        if ((SettingsManager.getInstance().getDarkMode(getApplicationContext()) != darkMode)
                | (((SesionApp) getApplicationContext()).themeId != currentTheme)) {
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredCall(this, 9), 100);
        }
        try {
            // Only the main activity starts the service, so it keeps running once every activity
            // unbinds; the others just bind.
            if (getClass().getName().equals(ActivityPrincipal.class.getName())) {
                startService(new Intent(this, AppConfig.getServiceClass()).setPackage(getPackageName()));
            }
            // BIND_AUTO_CREATE creates the service if it is not running, so binding works even for
            // activities that never start it.
            bindService(new Intent(this, AppConfig.getServiceClass()).setPackage(getPackageName()), this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logException(e);
            // If starting or binding throws, such as when the system refuses to start a service,
            // the exception is logged and ThemedActivityRetry is posted to run after 200 ms.
            new Handler(getMainLooper()).postDelayed(new ThemedActivityRetry(this, 0), 200);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be the PlaybackBinder returned by the service; any other binder type
        // would throw ClassCastException here.
        this.player = ((PlaybackBinder) service).service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

}
