// Stands in for dagger Preconditions.
package components;

public class Checks {
    public static Object checkNotNull(Object value) { if (value == null) throw new NullPointerException(); return value; }
}
