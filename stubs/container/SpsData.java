// Stands in for ExoPlayer's NalUnitUtil.SpsData as the shrunk AvcConfig reads it.
package container;

public final class SpsData {
    public int profileIdc;
    public int constraintFlags;
    public int levelIdc;
    public int width;
    public int height;
    public float pixelWidthHeightRatio;
}
