// Stands in for ConstraintLayout ConstraintWidget.
package solver;

public class ConstraintWidget {
    public int[] dimensionBehaviors = new int[2];
    public int[] resolvedMatchConstraintDefault = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    public int width;
    public int height;
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * No clamp to a minimum width here, unlike ConstraintLayout.
     */
    public void setWidth(int w) { width = w; }
    public void setHeight(int h) { height = h; }
}
