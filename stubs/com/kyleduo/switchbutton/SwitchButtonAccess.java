// Stands in for SwitchButton's private setProgress(float), which the shrunk ValueListener (the
// button's progress animator listener) calls; read by reflection.
package com.kyleduo.switchbutton;

import java.lang.reflect.Method;

public final class SwitchButtonAccess {

    public static void setProgress(SwitchButton button, float progress) {
        try {
            Method method = SwitchButton.class.getDeclaredMethod("setProgress", float.class);
            method.setAccessible(true);
            method.invoke(button, progress);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
