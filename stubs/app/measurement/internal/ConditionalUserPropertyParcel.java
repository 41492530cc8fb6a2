// Stands in for Firebase measurement's conditional user property parcel.
package app.measurement.internal;

import android.os.Parcelable;

public class ConditionalUserPropertyParcel {
    public static final Parcelable.Creator CREATOR = null;
}
