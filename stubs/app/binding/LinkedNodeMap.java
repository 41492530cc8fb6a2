// Stands in for Gson's LinkedTreeMap (its list members are package-private in Gson) as
// LinkedNodeIterator uses it: the header of the circular entry list and its change count.
package app.binding;

public class LinkedNodeMap {
    public final Node header = new Node();
    public int modCount;

    /**
     * Unlinks even when unlink is false, and never touches a tree or size, unlike Gson.
     */
    public void removeInternal(Node node, boolean unlink) {
        node.prev.next = node.next;
        node.next.prev = node.prev;
        modCount++;
    }
}
