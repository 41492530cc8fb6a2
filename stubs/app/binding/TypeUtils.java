// Stands in for Gson $Gson$Types and its filter check.
package app.binding;

public class TypeUtils {
    public static void checkFilters() {}
    public static java.lang.reflect.Type canonicalize(java.lang.reflect.Type type) { return com.google.gson.internal.$Gson$Types.canonicalize(type); }
    public static Class getRawType(java.lang.reflect.Type type) { return com.google.gson.internal.$Gson$Types.getRawType(type); }
}
