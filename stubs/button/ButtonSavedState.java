// Stands in for MaterialButton's SavedState (its parcel constructor is not public), as StateCreator builds it.
package button;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ButtonSavedState extends AbsSavedState {
    public ButtonSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
