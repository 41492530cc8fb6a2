// Stands in for gms AbstractSafeParcelable.
package base;

import android.os.Parcelable;

public abstract class ProtoBase implements Parcelable {
    @Override public int describeContents() { return 0; }
}
