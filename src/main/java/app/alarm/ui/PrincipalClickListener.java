/*
 * Dispatches taps in the main activity's UI, with the action code given at construction choosing
 * what one listener instance does. Most codes only store a target index in lastTabPosition and
 * close the navigation drawer. The other codes drive playback and favourites through the
 * activity's PlaybackService, open a sleep countdown dialog, flip the grid setting, or start the
 * search or purchase screens. The rest show the alarm time or show track info. State is shared
 * through fields of the held ActivityPrincipal, such as player, rateDialog and countDownTimer.
 */
package app.alarm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import brivorio.miradio.global.AppPreferences;
import brivorio.miradio.global.ThemeColors;

import java.util.Calendar;

import dialogs.AlertDialogBuilder;
import app.radio.FavoritesManager;
import analytics.AnalyticsTracker;
import settings.SettingsManager;
import ads.AdManager;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import app.playback.PlaybackService;
import app.alarm.AlarmHelper;
import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityBuscador;
import brivorio.miradio.activities.ActivityCompras;
import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.global.SesionApp;

public final class PrincipalClickListener implements View.OnClickListener {
    public final ActivityPrincipal activity;
    public final int action;

    public PrincipalClickListener(ActivityPrincipal activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final ActivityPrincipal activityPrincipal = activity;
        switch (action) {
            // Codes 0 to 4, 11 and 13 to 20 each store a distinct position from 1 to 14 and close
            // the drawer; nothing in this listener switches the tab itself.
            case 0:
                activityPrincipal.lastTabPosition = 1;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 1:
                activityPrincipal.lastTabPosition = 9;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 2:
                activityPrincipal.lastTabPosition = 12;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 3:
                activityPrincipal.lastTabPosition = 10;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 4:
                activityPrincipal.lastTabPosition = 14;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            // Ad hooks fire only when a station is loaded, with 2 while it plays or loads and 1
            // otherwise, but togglePlayback runs whenever a player exists.
            case 5:
                PlaybackService playbackService = activityPrincipal.player;
                if (playbackService != null) {
                    if (playbackService.hasCurrentStation()) {
                        if (activityPrincipal.player.isPlayingOrLoading()) {
                            AdManager.getInstance().onUserAction(activityPrincipal, 2);
                        } else {
                            AdManager.getInstance().onUserAction(activityPrincipal, 1);
                        }
                    }
                    activityPrincipal.player.togglePlayback(activityPrincipal.getClass().getSimpleName());
                    return;
                }
                return;
            case 6:
                // Favourites are toggled only when a player with a current station exists;
                // otherwise the tap is ignored.
                if (activityPrincipal.player != null && activityPrincipal.player.hasCurrentStation()) {
                    FavoritesManager.getInstance().toggleFavorite(activityPrincipal.getApplicationContext(), activityPrincipal.player.currentStation);
                    return;
                }
                return;
            case 7:
                SesionApp sesionApp = (SesionApp) activityPrincipal.getApplicationContext();
                // Remaining sleep time in milliseconds; it goes negative once sleepTimerEndMillis has
                // passed, and the timer is started with that value as is.
                long countdownTime = sesionApp.sleepTimerEndMillis - Calendar.getInstance().getTimeInMillis();
                View inflate = View.inflate(activityPrincipal, R.layout.dialog_countdown, null);
                // The countdown text view is taken from the inflated layout before the dialog is
                // built, because the timer started below writes into it.
                TextView textView = (TextView) inflate.findViewById(R.id.countdownTimer);
                textView.setTextColor(ThemeColors.primaryColor(activityPrincipal.getApplicationContext()));
                // The new dialog replaces whatever builder the rateDialog field held before.
                activityPrincipal.rateDialog = new AlertDialogBuilder(activityPrincipal);
                int backgroundColor = ThemeColors.surfaceColor(activityPrincipal.getApplicationContext());
                // Square corners on a plain coloured background
                DialogLayout dialogLayout = activityPrincipal.rateDialog.dialogLayout;
                dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(0.0F);
                background.setColor(backgroundColor);
                dialogLayout.setBackground(background);
                DialogCustomViewExtKt.customView(activityPrincipal.rateDialog.dialog, null, inflate, false, false, false, false);
                activityPrincipal.rateDialog.setTitle(R.string.sleep_countdown);
                activityPrincipal.rateDialog.setNegativeButton(R.string.cancel, null);
                // Only the positive button has a callback, action 3 of PrincipalActionCallback;
                // the negative button gets none.
                activityPrincipal.rateDialog.setPositiveButton(R.string.disable, new PrincipalActionCallback(activityPrincipal, 3));
                activityPrincipal.rateDialog.show();
                // Any earlier countdown is cancelled first, so only the timer held in
                // countDownTimer keeps running.
                if (activityPrincipal.countDownTimer != null) activityPrincipal.countDownTimer.cancel();
                activityPrincipal.countDownTimer = new InterstitialTimer(activityPrincipal, countdownTime, textView).start();
                return;
            case 8:
                // The icon follows the old value before it is flipped. Example: isGridMode false
                // shows the off icon, then stores true in memory and under "InterfazModoGrid",
                // reports "Grid" and rebuilds the tabs.
                boolean isGridMode = SettingsManager.getInstance().isGridMode(activityPrincipal.getApplicationContext());
                if (isGridMode) {
                    activityPrincipal.autoPlayIcon.setImageResource(R.drawable.ic_autoplay_on_24dp);
                } else {
                    activityPrincipal.autoPlayIcon.setImageResource(R.drawable.ic_autoplay_off_24dp);
                }
                Context applicationContext = activityPrincipal.getApplicationContext();
                // Both the in-memory field and the stored preference get the flipped value, so the
                // two stay in step.
                SettingsManager.getInstance().gridMode = !isGridMode;
                AppPreferences.get(applicationContext).edit().putBoolean("InterfazModoGrid", !isGridMode).apply();
                AnalyticsTracker.getInstance(applicationContext).setProperty("ModoVista", !isGridMode ? "Grid" : "Lista");
                activityPrincipal.setupTabs();
                return;
            case 9:
                Intent intent = new Intent(activityPrincipal.getApplicationContext(), ActivityBuscador.class);
                // setPackage limits the intent to this app's own package.
                intent.setPackage(activityPrincipal.getPackageName());
                activityPrincipal.startActivity(intent);
                // The fade transition is applied only below API 34; from 34 on no transition
                // override is made.
                if (Build.VERSION.SDK_INT < 34) {
                    activityPrincipal.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
                return;
            case 10:
                Intent intent2 = new Intent(activityPrincipal.getApplicationContext(), ActivityCompras.class);
                intent2.setPackage(activityPrincipal.getPackageName());
                activityPrincipal.startActivity(intent2);
                if (Build.VERSION.SDK_INT < 34) {
                    activityPrincipal.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
                return;
            case 11:
                activityPrincipal.lastTabPosition = 2;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 12:
                // Shows the alarm time description from AlarmHelper as a toast.
                AppPreferences.showToast(0, activityPrincipal.getApplicationContext(), AlarmHelper.getAlarmTimeDescription(activityPrincipal.getApplicationContext()));
                return;
            case 13:
                activityPrincipal.lastTabPosition = 11;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 14:
                activityPrincipal.lastTabPosition = 3;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 15:
                activityPrincipal.lastTabPosition = 4;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 16:
                activityPrincipal.lastTabPosition = 5;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 17:
                activityPrincipal.lastTabPosition = 6;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 18:
                activityPrincipal.lastTabPosition = 7;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 19:
                activityPrincipal.lastTabPosition = 8;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 20:
                activityPrincipal.lastTabPosition = 13;
                activityPrincipal.drawerLayout.closeDrawers();
                return;
            case 21:
                // Codes 21 and 22 both open the track info view.
                activityPrincipal.showTrackInfo();
                return;
            case 22:
                activityPrincipal.showTrackInfo();
                return;
            default:
                // Any code above 22 toggles the favourite state of the player's current station.
                FavoritesManager.getInstance().toggleFavorite(activityPrincipal.getApplicationContext(), activityPrincipal.player.currentStation);
                return;
        }
    }
}
