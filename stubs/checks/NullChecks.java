// Stands in for Kotlin's Intrinsics null checks, as the shrunk code calls them.
package checks;

public class NullChecks {
    public static void checkParameter(String name, Object value) { if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name); }
    public static void checkNotNull(String name, Object value) { if (value == null) throw new NullPointerException(name + " must not be null"); }
    /**
     * Kotlin throws UninitializedPropertyAccessException here.
     */
    public static void throwUninitialized() { throw new IllegalStateException("lateinit property has not been initialized"); }
}
