// Stands in for Gson's LinkedTreeMap.Node (package-private in Gson) as LinkedNodeIterator uses it:
// one entry of the map's circular list.
package app.binding;

public final class Node {
    public Node next = this;
    public Node prev = this;
    public Object key;
    public Object value;
}
