// Stands in for the Kotlin string-builder outline AlarmHelper calls: builder(s) = new StringBuilder(s).
package format;

public final class TextFormatter {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
