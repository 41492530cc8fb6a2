// Stands in for ViewPager2's SavedState (its parcel constructors are not public), as StateCreator
// builds it.
package pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class PagerSavedState extends AbsSavedState {
    public int recyclerViewId;
    public int currentItem;
    public Parcelable adapterState;

    public PagerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        recyclerViewId = in.readInt();
        currentItem = in.readInt();
        adapterState = in.readParcelable(loader);
    }

    public PagerSavedState(Parcel in) {
        // Unlike ViewPager2's, this reads none of the fields.
        super(in);
    }
}
