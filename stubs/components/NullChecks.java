// Stands in for dagger Preconditions.
package components;

public final class NullChecks {
    public static Object requireNonNull(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
