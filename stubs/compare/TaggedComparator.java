// Stands in for the WebVTT cue comparator; keeps the order.
package compare;

public class TaggedComparator implements java.util.Comparator {
    public TaggedComparator(int kind) {}
    public int compare(Object a, Object b) { return 0; }
}
