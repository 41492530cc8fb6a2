// Stands in for gms PlatformVersion.
package platform;

public class Versions {
    public static boolean supportsInstantApps() { return android.os.Build.VERSION.SDK_INT >= 26; }
}
