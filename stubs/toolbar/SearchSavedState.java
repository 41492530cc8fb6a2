// Stands in for SearchView's SavedState (its parcel constructor is not public), as StateCreator builds it.
package toolbar;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SearchSavedState extends AbsSavedState {
    public SearchSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
