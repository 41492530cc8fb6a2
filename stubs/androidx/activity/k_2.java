// Stands in for androidx.activity's menu host.
package androidx.activity;

public interface k_2 {
    void invalidateOptionsMenu();
}
