// Stands in for ExoPlayer MaskingMediaSource.MaskingTimeline.
package app.util;

public class MaskingTimeline {
    public static final Object MASKING_PERIOD_UID = new Object();
}
