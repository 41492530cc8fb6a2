// Stands in for ConstraintLayout BasicMeasure.Measurer.
package layout;

public interface Measurer {
    void measure(solver.ConstraintWidget widget, measure.Measure measure);
}
