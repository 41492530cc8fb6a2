package text;

/**
 * The shrinker's shared string-building outline: before, then the value, then after.
 */
public final class StringConcat {

    public static StringBuilder join(int value, String before, String after) {
        // join(5, "[", "]") gives a builder holding "[5]", which the caller can keep appending to.
        return new StringBuilder(before).append(value).append(after);
    }
}
