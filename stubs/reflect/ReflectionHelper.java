// Stands in for Gson ReflectionHelper.
package reflect;

public class ReflectionHelper {
    public static final com.google.android.gms.internal.measurement.v1_2 instance = new com.google.android.gms.internal.measurement.v1_2();
    public static String describe(java.lang.reflect.Constructor constructor) { return constructor.toString(); }
}
