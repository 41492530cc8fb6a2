// Stands in for kotlin-stdlib's private ReflectSdkVersion holder: the Android SDK level.
package sdk;

public final class SdkVersionHolder {
    public static final Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
}
