// Stands in for cardview RoundRectDrawable.
package card;

public class RoundedDrawable extends android.graphics.drawable.Drawable {
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;
    public void updateBounds(android.graphics.Rect bounds) {}
    /**
     * Draws nothing; cardview's drawable paints a rounded rectangle.
     */
    public void draw(android.graphics.Canvas canvas) {}
    public void setAlpha(int alpha) {}
    public void setColorFilter(android.graphics.ColorFilter filter) {}
    public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
}
