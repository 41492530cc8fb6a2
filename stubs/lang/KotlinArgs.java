// Stands in for Kotlin's Intrinsics argument checks.
package lang;

public class KotlinArgs {
    public static void checkNotNullParam(String name, Object value) { if (value == null) throw new NullPointerException(name); }
    public static void checkNotNullArg(String name, Object value) { if (value == null) throw new NullPointerException(name); }
}
