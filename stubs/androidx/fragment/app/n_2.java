// Stands in for Fragment's SavedState (its parcel constructor is not public), as StateCreator builds it.
package androidx.fragment.app;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class n_2 extends AbsSavedState {
    public n_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
