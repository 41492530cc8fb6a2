/*
 * Dialog button callbacks for the main and alarm screens, selected by action code. Codes 0 to 2
 * settle the rating prompt: 0 records the rating as done, stamps the time and opens the store
 * page; 1 only dismisses; 2 records it without opening the store. Each of them then clears
 * showRatingPrompt and shows the settings dialog if a forced favourites refresh is running. Code 3
 * cancels the player's sleep timer, and any other code opens the exact-alarm permission screen on
 * API level 31 and above. The target must be the activity type that each branch casts to.
 */
package app.alarm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Calendar;

import dialogs.AlertDialogBuilder;
import functions.Callback;
import settings.SettingsManager;
import app.radio.FavoritesManager;
import config.AppConfig;
import analytics.AnalyticsTracker;
import brivorio.miradio.activities.ActivityDespertador;
import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.global.SesionApp;

public final class PrincipalActionCallback implements Callback {
	public final int action;
	public final ThemedActivity target;

	public PrincipalActionCallback(final ThemedActivity target, final int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final Object invoke(final Object dialog) {
		final AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) dialog;
		switch (this.action) {
			case 0: {
				final ActivityPrincipal activity = (ActivityPrincipal)this.target;
				final int defaultFlag = ActivityPrincipal.DEFAULT_FLAG;
				SettingsManager.getInstance().setRatingDone(activity.getApplicationContext(), true);
				// Stores the current time in milliseconds as the moment the prompt was answered.
				SettingsManager.getInstance().setRatingTime(activity.getApplicationContext(), Calendar.getInstance().getTimeInMillis());
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.getStoreUrl(activity.getApplicationContext()))));
				activity.showRatingPrompt = false;
				FavoritesManager.getInstance();
				// The settings dialog is shown only when a refresh is running and was forced;
				// otherwise the prompt just closes.
				if (FavoritesManager.refreshRunning && FavoritesManager.getInstance().forceRefresh) {
					activity.showSettingsDialog(false);
				}
				return null;
			}
			case 1: {
				final ActivityPrincipal activity2 = (ActivityPrincipal)this.target;
				activity2.showRatingPrompt = false;
				FavoritesManager.getInstance();
				if (FavoritesManager.refreshRunning && FavoritesManager.getInstance().forceRefresh) {
					activity2.showSettingsDialog(false);
				}
				return null;
			}
			case 2: {
				final ActivityPrincipal activity3 = (ActivityPrincipal)this.target;
				final int defaultFlag3 = ActivityPrincipal.DEFAULT_FLAG;
				SettingsManager.getInstance().setRatingDone(activity3.getApplicationContext(), true);
				SettingsManager.getInstance().setRatingTime(activity3.getApplicationContext(), Calendar.getInstance().getTimeInMillis());
				activity3.showRatingPrompt = false;
				FavoritesManager.getInstance();
				if (FavoritesManager.refreshRunning && FavoritesManager.getInstance().forceRefresh) {
					activity3.showSettingsDialog(false);
				}
				return null;
			}
			case 3: {
				final ActivityPrincipal activity4 = (ActivityPrincipal)this.target;
				final int defaultFlag4 = ActivityPrincipal.DEFAULT_FLAG;
				// Without a player there is no timer to cancel, so the application flag and
				// analytics are left untouched.
				if (activity4.player != null) {
					((SesionApp)activity4.getApplicationContext()).sleepTimerActive = false;
					final Bundle bundle = new Bundle();
					bundle.putString("Accion", "Cancelar Apagado Autom\u00e1tico");
					AnalyticsTracker.getInstance(activity4.getApplicationContext()).logEvent("Usuario", bundle);
					activity4.player.cancelSleepTimer();
				}
				return null;
			}
			default: {
				final int sdkVersion = Build.VERSION.SDK_INT;
				final ActivityDespertador alarmActivity = (ActivityDespertador)this.target;
				// The exact-alarm settings screen exists from API level 31; on earlier levels this
				// callback does nothing.
				if (sdkVersion >= 31) {
					// The screen is started from networkDialog's context, so that dialog must
					// exist when this runs.
					alarmActivity.networkDialog.getContext().startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
				}
				else {
					final int defaultFlag5 = ActivityDespertador.defaultFlag;
				}
				return null;
			}
		}
	}
}
