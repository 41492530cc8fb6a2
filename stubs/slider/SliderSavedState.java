// Stands in for Slider's SliderState (its parcel constructor is not public), as StateCreator builds it.
package slider;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SliderSavedState extends AbsSavedState {
    public SliderSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
