// Stands in for Material's TabLayoutMediator with the members its inlined attach() reads: the
// attached flag, the pager's adapter, the select-listener list and populateTabs().
package tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class TabMediator {
    public final TabLayout layout;
    public final ViewPager2 pager;
    public final TabLayoutMediator.TabConfigurationStrategy strategy;
    public boolean attached;
    public RecyclerView.Adapter adapter;

    // TabLayout's own list is private: what is added here is registered with the TabLayout
    public final ArrayList selectListeners = new ArrayList() {
        @Override
        public boolean add(Object listener) {
            layout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) listener);
            return super.add(listener);
        }
    };

    public TabMediator(TabLayout layout, ViewPager2 pager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.layout = layout;
        this.pager = pager;
        this.strategy = strategy;
    }

    public void populateTabs() {
        layout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = layout.newTab();
            strategy.onConfigureTab(tab, i);
            layout.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(pager.getCurrentItem(), layout.getTabCount() - 1);
            if (current != layout.getSelectedTabPosition()) {
                layout.selectTab(layout.getTabAt(current));
            }
        }
    }
}
