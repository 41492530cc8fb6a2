// Stands in for cardview CardViewDelegate.
package common;

public class CardDelegate {
    public Object background;
    public Object cardView;
    public void setShadowPadding(int left, int top, int right, int bottom) {}
}
