// Stands in for gms Preconditions.
package common;

public final class Preconditions {
    public static String validate(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
