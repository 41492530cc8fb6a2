// Stands in for Firebase measurement's user attribute parcel.
package app.measurement.internal;

import android.os.Parcelable;

public class UserAttributeParcel {
    public static final Parcelable.Creator CREATOR = null;
}
