// Stands in for FragmentStateAdapter's FragmentMaxLifecycleEnforcer (not public) as ActionTask
// kind 4 uses it: b(force) is updateFragmentMaxLifecycle(force).
package androidx.viewpager2.adapter;

public interface b_2 {
    void b(boolean force);
}
