// Stands in for R8's StringBuilder outlines.
package util;

public final class Strings {
    public static String build(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
