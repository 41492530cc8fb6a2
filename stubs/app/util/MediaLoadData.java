// Stands in for ExoPlayer MediaLoadData.
package app.util;

public class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final format.Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;
    public MediaLoadData(int dataType, int trackType, format.Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) { this.dataType = dataType; this.trackType = trackType; this.trackFormat = trackFormat; this.trackSelectionReason = trackSelectionReason; this.trackSelectionData = trackSelectionData; this.mediaStartTimeMs = mediaStartTimeMs; this.mediaEndTimeMs = mediaEndTimeMs; }
}
