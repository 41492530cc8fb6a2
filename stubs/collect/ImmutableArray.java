// Stands in for a shaded Guava ImmutableList (size, get).
package collect;

public class ImmutableArray {
    public int size;
    /**
     * Always null, with no range check.
     */
    public Object get(int i) { return null; }
}
