// Stands in for the measurement flag registry.
package app.measurement.internal;

public class FlagRegistry {
    public static final java.util.List flags = new java.util.ArrayList();
}
