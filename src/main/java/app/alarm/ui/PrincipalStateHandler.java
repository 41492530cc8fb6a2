/*
 * Drives the main screen's ad container and tab titles. onStateChanged shows the container when
 * given true. When given false, it hides the container and, one second later on the main thread,
 * runs DelayedRunnable with code 1 to load an ad. onConfigureTab labels each tab by its position
 * relative to the pager's item count.
 */
package app.alarm.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import brivorio.miradio.R;

import brivorio.miradio.activities.ActivityPrincipal;

public final class PrincipalStateHandler implements TabLayoutMediator.TabConfigurationStrategy {
    public final ActivityPrincipal principalActivity;

    public PrincipalStateHandler(final ActivityPrincipal principalActivity) {
        this.principalActivity = principalActivity;
    }

    public void onStateChanged(final boolean b) {
        final int defaultFlag = ActivityPrincipal.DEFAULT_FLAG;
        final ActivityPrincipal principalActivity = this.principalActivity;
        if (b) {
            principalActivity.showAdContainer();
        }
        else {
            principalActivity.hideAdContainer();
            // A main-looper handler makes the ad load run on the UI thread after a 1000 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed((Runnable)new DelayedRunnable(principalActivity, 1), 1000L);
        }
    }

    // Títulos de las pestañas del pager: sin pestaña local, la segunda es la de favoritas
    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        // The count is read on each call, so titles follow the adapter's current size. With 3
        // pages, position 0 is featured, 1 is local and 2 is favourites. With 2 pages, position 1
        // is favourites and there is no local tab.
        final int pages = principalActivity.pagerAdapter.getItemCount();
        if (position == 0) {
            tab.setText(R.string.tab_featured);
        } else if (position == pages - 1) {
            tab.setText(R.string.tab_favorites);
        } else {
            tab.setText(R.string.tab_local);
        }
    }
}
