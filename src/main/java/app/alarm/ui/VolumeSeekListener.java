/*
 * Ties the alarm volume slider to its label, the device stream volume and the stored setting.
 * Every progress change, whether from the user or from code, updates the label and the stream
 * immediately. The setting is saved only when a drag ends.
 */
package app.alarm.ui;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import brivorio.miradio.global.AppPreferences;

import java.text.MessageFormat;

import settings.SettingsManager;
import brivorio.miradio.activities.ActivityDespertador;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final ActivityDespertador alarmActivity;
	public final TextView volumeLabel;

	public VolumeSeekListener(final ActivityDespertador alarmActivity, final TextView volumeLabel) {
		this.alarmActivity = alarmActivity;
		this.volumeLabel = volumeLabel;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		this.volumeLabel.setText((CharSequence)(Object)MessageFormat.format("{0}%", progress));
		// Treats progress as a percentage of the stream's maximum and rounds up; for example,
		// progress 50 with a maximum of 15 gives ceil(7.5) = 8. Flags 0 means no extra behaviour
		// is requested.
		this.alarmActivity.audioManager.setStreamVolume(3, (int)Math.ceil((double) seekBar.getProgress() * this.alarmActivity.audioManager.getStreamMaxVolume(3) / 100.0), 0);
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		final SettingsManager settingsManager = SettingsManager.getInstance();
		final Context applicationContext = this.alarmActivity.getApplicationContext();
		// Saved once per drag instead of on each step, so a progress change made in code without a
		// touch is not saved here.
		final int volume = settingsManager.alarmVolume = seekBar.getProgress();
		AppPreferences.get(applicationContext).edit().putInt("VolumenDespertador", volume).apply();
	}
}
