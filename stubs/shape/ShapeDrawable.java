// Stands in for Material's MaterialShapeDrawable as the shrunk ValueListener (BottomSheetBehavior's
// interpolator listener) updates it; invalidateSelf() hands the interpolation to the real drawable.
package shape;

import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeDrawable {
    public final MaterialShapeDrawable drawable;
    public final ShapeState drawableState = new ShapeState();
    public boolean pathDirty;

    ShapeDrawable(MaterialShapeDrawable drawable) {
        this.drawable = drawable;
        drawableState.interpolation = drawable.getInterpolation();
    }

    public static ShapeDrawable of(BottomSheetBehavior behavior) {
        MaterialShapeDrawable drawable = BottomSheetAccess.shapeDrawable(behavior);
        return drawable == null ? null : new ShapeDrawable(drawable);
    }

    public void invalidateSelf() {
        drawable.setInterpolation(drawableState.interpolation);
    }
}
