// Stands in for the package-private RecyclerView members that RecyclerView's own adapter observer
// (ActionTask kind 0) uses; it sits in RecyclerView's package to reach them.
package androidx.recyclerview.widget;

public final class RecyclerViewAccess {

    public static boolean postUpdatesOnAnimation() {
        return RecyclerView.POST_UPDATES_ON_ANIMATION;
    }

    public static void assertNotInLayoutOrScroll(RecyclerView rv, String message) {
        rv.assertNotInLayoutOrScroll(message);
    }

    public static void setStructureChanged(RecyclerView rv) {
        rv.mState.mStructureChanged = true;
    }

    public static void processDataSetCompletelyChanged(RecyclerView rv, boolean dispatchItemsChanged) {
        rv.processDataSetCompletelyChanged(dispatchItemsChanged);
    }

    public static boolean hasFixedSize(RecyclerView rv) {
        return rv.mHasFixedSize;
    }

    public static boolean isAttached(RecyclerView rv) {
        return rv.mIsAttached;
    }

    public static void setAdapterUpdateDuringMeasure(RecyclerView rv) {
        rv.mAdapterUpdateDuringMeasure = true;
    }

    public static Runnable updateChildViewsRunnable(RecyclerView rv) {
        return rv.mUpdateChildViewsRunnable;
    }

    public static AdapterUpdateHelper helper(RecyclerView rv) {
        return new AdapterUpdateHelper(rv.mAdapterHelper);
    }
}
