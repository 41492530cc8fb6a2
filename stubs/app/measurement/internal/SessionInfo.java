// Stands in for Firebase measurement's session info parcel.
package app.measurement.internal;

import android.os.Parcelable;

public class SessionInfo {
    public static final Parcelable.Creator CREATOR = null;
}
