// Stands in for MaterialShapeDrawable's drawable state (private) as the shrunk ValueListener
// reads it: the interpolation.
package shape;

public final class ShapeState {
    public float interpolation;
}
