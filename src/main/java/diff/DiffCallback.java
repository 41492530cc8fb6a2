package diff;

/**
 * Callback of a list diff: canMatch tells whether two positions hold the same item,
 * areItemsTheSame whether that item's contents are unchanged. lists holds the two lists.
 */
public abstract class DiffCallback {
    public Object lists;

    /**
     * Both take positions in the old list first, then in the new one.
     */
    public abstract boolean canMatch(int oldPos, int newPos);

    public abstract boolean areItemsTheSame(int oldPos, int newPos);
}
