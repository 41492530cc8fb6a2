// Stands in for ConstraintLayout BasicMeasure.Measure.
package measure;

public class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public boolean measuredNeedsSolverPass;
    public boolean useExistingDimensions;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
}
