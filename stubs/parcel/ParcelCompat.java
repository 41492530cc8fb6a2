// Stands in for gms SafeParcel's marker constant.
package parcel;

public class ParcelCompat {
    public static int marker;
}
