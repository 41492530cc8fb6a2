// Stands in for LinearLayoutManager's SavedState (its parcel constructor is not public), as StateCreator builds it.
package layout;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class LayoutSavedState extends AbsSavedState {
    public LayoutSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
