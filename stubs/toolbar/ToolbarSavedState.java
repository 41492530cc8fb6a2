// Stands in for Toolbar's SavedState (its parcel constructor is not public), as StateCreator builds it.
package toolbar;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ToolbarSavedState extends AbsSavedState {
    public ToolbarSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
