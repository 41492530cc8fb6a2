package app.widget;

/**
 * A pending addition or removal at a list position while diff updates are dispatched.
 */
public final class SnakeRecord {
    public int position;
    public int index;
    public boolean isAddition;

    /**
     * isAddition false marks a removal; the fields stay mutable while updates are dispatched.
     */
    public SnakeRecord(int position, int index, boolean isAddition) {
        this.position = position;
        this.index = index;
        this.isAddition = isAddition;
    }
}
