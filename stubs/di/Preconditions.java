// Stands in for dagger Preconditions.
package di;

public class Preconditions {
    public static Object checkNotNull(Object value) { if (value == null) throw new NullPointerException(); return value; }
}
