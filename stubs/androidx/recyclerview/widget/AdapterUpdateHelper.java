// Stands in for RecyclerView's AdapterHelper (package-private) as ActionTask kind 0 uses it.
// pendingUpdates is the helper's own list; updateTypes stays here, the helper's field is private.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class AdapterUpdateHelper {
    final AdapterHelper helper;
    public final ArrayList pendingUpdates;
    public int updateTypes;

    AdapterUpdateHelper(AdapterHelper helper) {
        this.helper = helper;
        this.pendingUpdates = helper.mPendingUpdates;
    }

    public Object obtainUpdateOp(Object payload, int cmd, int start, int count) {
        return helper.obtainUpdateOp(cmd, start, count, payload);
    }

    public boolean hasPendingUpdates() {
        return helper.hasPendingUpdates();
    }
}
