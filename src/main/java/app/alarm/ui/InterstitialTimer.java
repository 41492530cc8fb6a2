/*
 * Runs in one of two modes fixed by the constructor, with owner and view holding different types
 * in each. Mode 0 is built from ActivityPrincipal and a TextView. It ticks every second and shows
 * the time left as MM:SS, or as HH:MM:SS when the hour part is nonzero. Mode 1 is built from an
 * AdManager, ticks each minute doing nothing, and on finish clears the cached interstitial and
 * logs its expiry.
 */
package app.alarm.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ads.AdManager;
import analytics.AnalyticsTracker;
import brivorio.miradio.activities.ActivityPrincipal;

public final class InterstitialTimer extends CountDownTimer {

    // 0: countdown shown in a TextView, 1: expiry of the cached interstitial ad
    public final int mode;
    public final KeyEvent.Callback view;
    public final Object owner;

    public InterstitialTimer(AdManager adManager, Activity activity) {
        // 3300000 ms is 55 minutes; the one-minute interval only drives onTick, which does nothing
        // in this mode.
        super(3300000L, 60 * 1000L);
        this.mode = 1;
        this.owner = adManager;
        this.view = activity;
    }

    private void updateTick(long millisUntilFinished) {
    }

    private void stopTimer() {
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                break;
            default:
                AdManager adManager = (AdManager) this.owner;
                adManager.interstitialAd = null;
                adManager.interstitialLoaded = false;

                AnalyticsTracker.getInstance((Activity) this.view);
                String mensajeError = "Interstitial -> El Anuncio Interstitial ha caducado tras " +
                        TimeUnit.MILLISECONDS.toMinutes(3300000L) + " minutos en caché sin utilizar.";
                AnalyticsTracker.logException(new Exception(mensajeError));
                break;
        }
    }

    @Override
    public void onTick(long millis) {
        switch (mode) {
            case 0:
                ActivityPrincipal activity = (ActivityPrincipal) this.owner;
                activity.getClass();
                TextView view = (TextView) this.view;
                // For example, 3725000 ms gives 1 h, 2 min and 5 s, shown as 01:02:05, while 65000
                // ms gives 00:01:05 with no hour part. Hours wrap at 24.
                long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
                String hText = "";
                String mText;
                String sText;
                if (hours > 0) {
                    hText = String.format(Locale.US, "%02d", hours) + ":";
                }
                mText = String.format(Locale.US, "%02d", minutes) + ":";
                sText = String.format(Locale.US, "%02d", seconds);
                hText = hText + mText;
                hText = hText + sText;
                view.setText(hText);
                break;
        }
    }

    public InterstitialTimer(ActivityPrincipal activity, long millisInFuture, TextView view) {
        super(millisInFuture, 1000L);
        this.mode = 0;
        this.owner = activity;
        this.view = view;
    }
}
