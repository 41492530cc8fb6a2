// Stands in for ItemTouchHelper's RecoverAnimation (package-private in RecyclerView) as the
// shrunk ValueListener uses it: the animation's progress.
package app.widget;

public class SwipeRecovery {
    public float progress;
}
