// Stands in for BottomSheetBehavior's package-private getMaterialShapeDrawable(), which the
// shrunk ValueListener (the behavior's interpolator listener) reads; it sits in its package.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAccess {

    public static MaterialShapeDrawable shapeDrawable(BottomSheetBehavior behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
