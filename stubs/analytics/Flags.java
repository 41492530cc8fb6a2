// Stands in for Firebase Analytics flags.
package analytics;

public class Flags {
    public static final Flag sessionTimeout = new Flag();
}
