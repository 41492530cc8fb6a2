// Stands in for ExoPlayer MediaSource.MediaPeriodId.
package app.util;

public class MediaPeriodId {
    public Object periodUid;
    /**
     * Copies only the uid; ExoPlayer keeps the other fields.
     */
    public MediaPeriodId copyWithPeriodUid(Object uid) { MediaPeriodId id = new MediaPeriodId(); id.periodUid = uid; return id; }
}
