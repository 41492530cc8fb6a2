// Stands in for cardview RoundRectDrawableWithShadow's padding math.
package card;

public class ShadowMetrics {
    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) { return addPaddingForCorners ? (float) (maxShadowSize + (1 - Math.cos(Math.PI / 4)) * cornerRadius) : maxShadowSize; }
    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) { return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - Math.cos(Math.PI / 4)) * cornerRadius) : maxShadowSize * 1.5f; }
}
