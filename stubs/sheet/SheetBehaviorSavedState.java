// Stands in for BottomSheetBehavior's SavedState (its parcel constructor is not public), as StateCreator builds it.
package sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SheetBehaviorSavedState extends AbsSavedState {
    public SheetBehaviorSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
