// Stands in for gms Preconditions.
package f3;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
    public static void j(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
