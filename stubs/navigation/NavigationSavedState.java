// Stands in for NavigationView's SavedState (its parcel constructor is not public), as StateCreator builds it.
package navigation;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class NavigationSavedState extends AbsSavedState {
    public NavigationSavedState(Parcel in, ClassLoader loader) {
        // Unlike NavigationView's, this skips the menu-state Bundle.
        super(in, loader);
    }
}
