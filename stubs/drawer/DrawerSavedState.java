// Stands in for DrawerLayout's SavedState (its parcel constructor is not public), as StateCreator builds it.
package drawer;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class DrawerSavedState extends AbsSavedState {
    public DrawerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
