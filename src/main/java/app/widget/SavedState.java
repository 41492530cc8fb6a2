/*
 * Saved state that carries one nested Parcelable, written after the base state and read back in
 * the same order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(0);
    public Parcelable superParcelable;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to LayoutManagerBase's class loader, so the nested parcelable
        // can still be resolved.
        classLoader = classLoader == null ? LayoutManagerBase.class.getClassLoader() : classLoader;
        superParcelable = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay after the super call, because the constructor reads the base state first.
        parcel.writeParcelable(superParcelable, 0);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
