// Stands in for ExoPlayer Assertions.checkArgument.
package util;

public final class ArgumentChecks {
    public static void check(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }
}
