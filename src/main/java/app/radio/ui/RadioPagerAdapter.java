package app.radio.ui;

import androidx.fragment.app.D_2;
import androidx.lifecycle.t_2;
import androidx.viewpager2.adapter.c_2;

import config.AppConfig;

public final class RadioPagerAdapter extends c_2 {

    @Override
    public int getItemCount() {
        // Tablets get two pages, phones three.
        return (AppConfig.isTablet()) ? 2 : 3;
    }

    public RadioPagerAdapter(final D_2 fm, final t_2 lifecycle) {
        super(fm, lifecycle);
    }
}
