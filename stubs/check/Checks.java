// Stands in for gms Preconditions.
package check;

public final class Checks {
    public static Object notNull(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
