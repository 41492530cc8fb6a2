// Stands in for Material TimePickerClockPresenter.
package com.google.android.material.timepicker;

public class e_2 {
    public void f() {}
}
