// Stands in for gms AppSet SafeParcel constants.
package platform;

public class AppSetConstants {
    public static int flags;
}
