package collect;

/**
 * Told about a node before LinkedMapBase unlinks it.
 */
public interface MapListener {
    /**
     * Called while the node is still linked, so its prev and next can still be read.
     */
    void onNodeRemoved(MapNode node);
}
