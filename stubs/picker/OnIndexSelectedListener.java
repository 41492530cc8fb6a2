// Stands in for NumberPicker.OnValueChangeListener as the shrunk label binder implements it.
package picker;

import com.shawnlin.numberpicker.NumberPicker;

public interface OnIndexSelectedListener extends NumberPicker.OnValueChangeListener {
    void onIndexSelected(int index);

    @Override
    default void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        onIndexSelected(newVal);
    }
}
