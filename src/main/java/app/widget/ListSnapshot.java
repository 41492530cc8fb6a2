package app.widget;

/**
 * The old and new list of one diff.
 */
public final class ListSnapshot {
    public final Object oldList;
    public final Object newList;

    /**
     * Argument order matters: the old list comes first, then the new one.
     */
    public ListSnapshot(Object oldList, Object newList) {
        this.oldList = oldList;
        this.newList = newList;
    }
}
