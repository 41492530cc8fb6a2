/*
 * Timer work whose behaviour depends on the mode and on the concrete type of the wrapped context.
 * Mode 0 expects an ActivityPrincipal. It broadcasts the interstitial check action, scoped to the
 * app package and tagged with the flavour so that receivers checking the flavour accept it. Any
 * other mode expects a PlaybackService, renews its CPU wake lock and reports the playing station
 * to analytics.
 */
package app.alarm.ui;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import java.util.TimerTask;

import app.playback.PlaybackService;
import analytics.AnalyticsTracker;
import config.AppConfig;
import brivorio.miradio.activities.ActivityPrincipal;

public final class PrincipalTimerTask extends TimerTask {
    public final int mode;
    public final ContextWrapper wrapper;

    public PrincipalTimerTask(ContextWrapper wrapper, int i) {
        this.mode = i;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Intent action = new Intent("Publicidad.Check.Interstitial");
                ContextWrapper context2 = this.wrapper;
                ((ActivityPrincipal) context2).sendBroadcast(action.setPackage(((ActivityPrincipal) context2).getPackageName()).putExtra("App_Flavor", AppConfig.getFlavor()));
                break;
            }
            default: {
                PlaybackService playbackService = (PlaybackService) this.wrapper;
                // Each run acquires the wake lock again with a 300000 ms timeout, which is five
                // minutes.
                playbackService.cpuWakeLock.acquire(300000L);
                // Reports the playing station once each time it changes
                if (playbackService.playbackState.equals("Reproductor.Estado.Reproduciendo") && playbackService.hasCurrentStation() && !playbackService.cachedText.equals(playbackService.currentStation.id)) {
                    // cachedText keeps the id last reported, so the event is sent only while the
                    // state is the playing value and the id differs from it.
                    playbackService.cachedText = playbackService.currentStation.id;
                    Bundle bundle = new Bundle();
                    bundle.putString("EmisoraEnUSo", playbackService.currentStation.name);
                    AnalyticsTracker.getInstance(playbackService.getApplicationContext()).logEvent("EstaEnUso", bundle);
                }
                break;
            }
        }
    }
}
