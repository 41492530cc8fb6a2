// Stands in for SideSheetBehavior's SavedState (its parcel constructor is not public), as StateCreator builds it.
package sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SheetSavedState extends AbsSavedState {
    public SheetSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
