// Stands in for TabLayoutMediator.TabLayoutOnPageChangeCallback: the tabs follow the pager.
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabPageCallback extends ViewPager2.OnPageChangeCallback {
    public final TabLayout layout;

    public TabPageCallback(TabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fixed flags, unlike Material, which picks both from the tracked scroll state.
        layout.setScrollPosition(position, positionOffset, false, true);
    }

    @Override
    public void onPageSelected(int position) {
        if (layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
            layout.selectTab(layout.getTabAt(position));
        }
    }
}
