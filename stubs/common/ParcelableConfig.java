// Stands in for gms ResolveAccountResponse.
package common;

import android.os.Parcelable;

public class ParcelableConfig {
    /**
     * Null here, unlike the gms class, whose CREATOR builds instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = null;
}
