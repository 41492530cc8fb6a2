// Stands in for a view whose pending drawable state is applied later (shrunk library class).
package widget;

public class StateView {
    public Object pendingState;
    public void drawableStateChanged() {}
}
