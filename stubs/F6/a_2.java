// Stands in for commons-lang3 StringUtils under its shrunk name: a = INDEX_NOT_FOUND.
package F6;

public final class a_2 {
    public static final int a = -1;
}
