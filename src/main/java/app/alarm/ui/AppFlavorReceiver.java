/*
 * Listens for broadcasts on behalf of the alarm screen and acts only when the intent's App_Flavor
 * extra equals this build's flavour, so broadcasts for other flavours are ignored. Action 0
 * refreshes the shown station, and any other code unchecks the alarm switch. A null intent or a
 * missing extra leaves the value null, and nothing happens.
 */
package app.alarm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kyleduo.switchbutton.SwitchButton;

import config.AppConfig;
import brivorio.miradio.activities.ActivityDespertador;

public final class AppFlavorReceiver extends BroadcastReceiver {
	public final int action;
	public final ActivityDespertador alarmActivity;

	public AppFlavorReceiver(final ActivityDespertador alarmActivity, final int action) {
		this.action = action;
		this.alarmActivity = alarmActivity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		switch (this.action) {
			case 0: {
				String string = null;
				if (intent != null) {
					if (intent.hasExtra("App_Flavor")) {
						string = intent.getStringExtra("App_Flavor");
					}
				}
				// The comparison starts from the extra, so a missing extra stops at the null check
				// before equals is called.
				if (string != null && string.equals(AppConfig.getFlavor())) {
					final ActivityDespertador activity = this.alarmActivity;
					final int defaultFlag = ActivityDespertador.defaultFlag;
					activity.refreshStationInfo();
				}
				return;
			}
            default: {
                String string2 = null;
                if (intent != null) {
                    if (intent.hasExtra("App_Flavor")) {
                        string2 = intent.getStringExtra("App_Flavor");
                    }
                }
                if (string2 != null && string2.equals(AppConfig.getFlavor())) {
                    final ActivityDespertador activity2 = this.alarmActivity;
                    final int defaultFlag2 = ActivityDespertador.defaultFlag;
                    // If the switch field is null, the broadcast has no effect; otherwise only the
                    // switch's checked state is changed here.
                    final SwitchButton alarmSwitch = activity2.alarmSwitch;
                    if (alarmSwitch != null) {
                        alarmSwitch.setChecked(false);
                    }
                }
                return;
            }
        }
    }
}
