// Stands in for Chip's SavedState (its parcel constructor is not public), as StateCreator builds it.
package chip;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ChipSavedState extends AbsSavedState {
    public ChipSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
