// Stands in for Kotlin's string concat and null-check helpers.
package widget;

public class CommonUtils {
    public static Object checkNotNull(Object value) { if (value == null) throw new NullPointerException(); return value; }
    public static String concat(String a, String b) { return a + b; }
    public static String concatAll(String a, String b, String c) { return a + b + c; }
}
