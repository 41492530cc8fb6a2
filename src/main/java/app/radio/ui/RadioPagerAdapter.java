package app.radio.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import config.AppConfig;

public final class RadioPagerAdapter extends FragmentStateAdapter {

    // Cada vez que se vuelve a poner en el pager sus páginas se crean de nuevo (modo, datos)
    public long generation;

    @Override
    public int getItemCount() {
        // Tablets get two pages, phones three.
        return (AppConfig.isTablet()) ? 2 : 3;
    }

    public RadioPagerAdapter(final FragmentManager fm, final Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Sin pestaña local la segunda página es la de favoritas
        return StationPageFragment.newInstance(getItemCount() == 2 && position == 1 ? 2 : position);
    }

    @Override
    public long getItemId(int position) {
        return generation * 10L + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemId / 10L == generation && itemId % 10L < getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        generation++;
        super.onAttachedToRecyclerView(recyclerView);
    }
}
