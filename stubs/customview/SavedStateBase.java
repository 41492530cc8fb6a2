// Stands in for AndroidX customview's AbsSavedState as the shrunk saved states extend it.
package customview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class SavedStateBase extends AbsSavedState {
    public static final AbsSavedState EMPTY_STATE = AbsSavedState.EMPTY_STATE;

    public SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public SavedStateBase(Parcelable superState) {
        super(superState);
    }
}
