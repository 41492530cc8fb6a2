// Stands in for Material's TabLayoutMediator as ActionTask kind 1 uses it: refresh() is its
// populateTabsFromPagerAdapter(), which is not public.
package holder;

public interface Holder {
    void refresh();
}
