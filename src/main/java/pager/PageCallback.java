package pager;

import androidx.viewpager2.widget.ViewPager2;

import app.radio.FavoritesManager;
import brivorio.miradio.activities.ActivityPrincipal;

/**
 * Cambios de página del pager principal (modo 1): si el menú pidió ordenar las favoritas
 * (consentShown) y se llega a su página, las ordena.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final ActivityPrincipal activity;
    public final int mode;

    public PageCallback(ActivityPrincipal activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPageSelected(int position) {
        // Favoritas es siempre la última página
        if (activity.consentShown && activity.pagerAdapter != null && position == activity.pagerAdapter.getItemCount() - 1) {
            // Cleared before sorting, so one request from the menu sorts only once even if the
            // page is selected again. Other page selections do nothing.
            activity.consentShown = false;
            FavoritesManager.getInstance().sortAndSaveFavorites(activity.getApplicationContext());
        }
    }
}
