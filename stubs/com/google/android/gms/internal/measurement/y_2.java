// Stands in for gms-measurement's parcel helper.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * c writes the 0 marker for any value that is not a Parcelable, not only for null as in gms.
 */
public final class y_2 {
    public static final ClassLoader a = y_2.class.getClassLoader();
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
    public static void c(Parcel parcel, Object value) {
        if (value instanceof Parcelable) {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
    public static void d(Parcel parcel, Object binder) {
        parcel.writeStrongInterface((IInterface) binder);
    }
}
