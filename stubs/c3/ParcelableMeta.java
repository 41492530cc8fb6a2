// Stands in for gms ConnectionResult.
package c3;

public class ParcelableMeta {
    public int code;
}
