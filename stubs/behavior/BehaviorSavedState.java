// Stands in for HideBottomViewOnScrollBehavior/BottomSheet-style behavior SavedState (its parcel constructor is not public), as StateCreator builds it.
package behavior;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class BehaviorSavedState extends AbsSavedState {
    public BehaviorSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
