// Stands in for wdullaer AmPmCirclesView as RadialPickerLayout holds it (a private field, read reflectively).
package picker;

import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

public class RadialPickerView {
    public final AmPmCirclesView view;

    public RadialPickerView(AmPmCirclesView view) { this.view = view; }

    public static RadialPickerView of(RadialPickerLayout layout) { return new RadialPickerView((AmPmCirclesView) field(layout, "mAmPmCirclesView")); }

    public static int pressedOf(RadialPickerLayout layout) { return (Integer) field(layout, "mIsTouchingAmOrPm"); }

    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAmOrPmPressed(int pressed) { view.setAmOrPmPressed(pressed); }

    public void invalidate() { view.invalidate(); }
}
