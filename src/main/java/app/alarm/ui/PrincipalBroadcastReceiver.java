/*
 * Handles in-app broadcasts for the main activity, with the mode passed at construction choosing
 * which of ten reactions one receiver instance performs. Each branch first reads the "App_Flavor"
 * extra and drops the broadcast unless it equals AppConfig.getFlavor(). Some branches also read an
 * "Extra" string or a "Boolean_Extra" flag. Accepted broadcasts become calls on the held
 * ActivityPrincipal: refreshing the player UI, the ad layout, ad hooks or theme icons, hiding the
 * premium button, playing or scrolling to a station, toggling ads, reloading track art, and
 * reacting to a station-list message.
 */
package app.alarm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.consent.ConsentManager;
import brivorio.miradio.global.AppPreferences;

import model.Station;
import config.AppConfig;
import com.google.gson.Gson;
import ads.AdManager;
import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityPrincipal;

public final class PrincipalBroadcastReceiver extends BroadcastReceiver {
    public final int mode;
    public final ActivityPrincipal activity;

    /**
     * The mode is fixed per instance, so each reaction needs its own receiver instance.
     */
    public PrincipalBroadcastReceiver(final ActivityPrincipal activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    // Every broadcast is only handled when its "App_Flavor" extra matches this app's flavour
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Shared by all branches: stringExtra stays null when the intent or its flavour extra is
        // missing, which makes every flavour check fail, and value defaults to false for mode 6.
        String stringExtra = null;
        boolean value = false;
        final ActivityPrincipal activityPrincipal = activity;
        switch (mode) {
            case 0:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    activityPrincipal.updatePlayerUi();
                    return;
                }
                return;
            case 1:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    // The ad layout is refreshed only once leftAdIcon exists, so a broadcast
                    // arriving before that view is set is ignored.
                    if (activityPrincipal.leftAdIcon == null) {
                        return;
                    }
                    activityPrincipal.updateAdLayout(false, null);
                    return;
                }
                return;
            case 2:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    // The ad hook only fires while ConsentManager.getInstance().formShowing is false.
                    if (!ConsentManager.getInstance().formShowing) {
                        AdManager.getInstance().onUserAction(activityPrincipal, 3);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    View premiumButton = activityPrincipal.premiumButton;
                    if (premiumButton != null) {
                        // 8 is View.GONE, so the button is removed from the layout rather than
                        // only made invisible.
                        premiumButton.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra == null || !stringExtra.equals(AppConfig.getFlavor())) {
                    return;
                }
                // The station arrives as JSON in "Extra" and is parsed into a Station with Gson;
                // without that extra, or when parsing yields null, nothing happens.
                if (intent != null && intent.hasExtra("Extra")) {
                    final Station station = new Gson().fromJson(intent.getStringExtra("Extra"), Station.class);
                    if (station != null) {
                        // The ad hook with code 1 fires for any parsed station, even when no
                        // player exists to play it.
                        AdManager.getInstance().onUserAction(activityPrincipal, 1);
                        if (activityPrincipal.player != null) {
                            activityPrincipal.player.playStation(station);
                            return;
                        }
                    }
                }
                return;
            case 5:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    // The key is forwarded as is and is null when the intent carries no "Extra".
                    final String stringExtra2 = intent.getStringExtra("Extra");
                    activityPrincipal.scrollToStation(stringExtra2);
                    return;
                }
                return;
            case 6:
                // Mode 6 reads both extras from the same intent; a missing "Boolean_Extra" leaves
                // value false, so setAdsEnabled receives false.
                if (intent == null) {
                    stringExtra = null;
                }
                else {
                    if (intent.hasExtra("App_Flavor")) {
                        stringExtra = intent.getStringExtra("App_Flavor");
                    }
                    if (intent.hasExtra("Boolean_Extra")) {
                        value = intent.getBooleanExtra("Boolean_Extra", false);
                    }
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    activityPrincipal.setAdsEnabled(value);
                    return;
                }
                return;
            case 7:
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    // Track art is reloaded only while the track info dialog is showing, into that
                    // dialog's own layout.
                    if (activityPrincipal.trackInfoDialog != null && activityPrincipal.trackInfoDialog.isShowing()) {
                        activityPrincipal.loadTrackArt(activityPrincipal.trackInfoDialog.dialogLayout);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // goTo starts empty so that a missing "Extra" fails the isEmpty check below; it
                // holds the message that is compared with the two list strings and shown as a
                // toast.
                String goTo = "";
                String s = null;
                if (intent != null) {
                    if (intent.hasExtra("App_Flavor")) {
                        s = intent.getStringExtra("App_Flavor");
                    }
                    if (intent.hasExtra("Extra")) {
                        goTo = intent.getStringExtra("Extra");
                    }
                }
                if (goTo == null || goTo.isEmpty() || s == null || !s.equals(AppConfig.getFlavor())) {
                    return;
                }
                // Every result except a failed update rebuilds the tabs.
                if (!goTo.equals(activityPrincipal.getString(R.string.Emisoras_No_Actualizadas))) {
                    activityPrincipal.setupTabs();
                }
                // Any open settings dialog is dismissed for every accepted message, including a
                // failed update.
                if (activityPrincipal.settingsDialog != null && activityPrincipal.settingsDialog.isShowing()) {
                    activityPrincipal.settingsDialog.dismiss();
                }
                // The toast is skipped for the reload message and while the rating prompt or
                // consent form is up; a failed-update message then still toasts but leaves the
                // tabs as they are.
                if (!goTo.equals(activityPrincipal.getString(R.string.Recargar_Lista_Emisoras)) && !activityPrincipal.showRatingPrompt && !ConsentManager.getInstance().formShowing) {
                    // From API 31 the toast also waits for setupDone; on older versions it is
                    // shown at once.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (activityPrincipal.setupDone) {
                            AppPreferences.showToast(0, activityPrincipal.getApplicationContext(), goTo);
                        }
                    } else {
                        AppPreferences.showToast(0, activityPrincipal.getApplicationContext(), goTo);
                    }
                }
                return;
            default:
                // Any mode above 8 lands here.
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    stringExtra = intent.getStringExtra("App_Flavor");
                }
                if (stringExtra != null && stringExtra.equals(AppConfig.getFlavor())) {
                    activityPrincipal.updateThemeIcons();
                    return;
                }
                return;
        }
    }
}
