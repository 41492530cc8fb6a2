// Stands in for ConstraintLayout ConstraintWidgetContainer.
package solver;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public int minWidth;
    public int minHeight;
    /**
     * Lays out nothing; ConstraintLayout's solver measures children here.
     */
    public void layout() {}
}
