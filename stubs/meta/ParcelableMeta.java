// Stands in for gms ConnectionResult.
package meta;

import android.os.Parcelable;

public class ParcelableMeta {
    /**
     * CREATOR is null here, unlike ConnectionResult, whose creator unparcels it.
     */
    public static final Parcelable.Creator CREATOR = null;
    public int code;
}
