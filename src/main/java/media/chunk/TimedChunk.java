/*
 * A BaseChunk whose track type is fixed at 1 and which also records a sample offset.
 */
package media.chunk;

import datasource.ByteSource;
import datasource.SourceSpec;

import format.TrackFormat;

public abstract class TimedChunk extends BaseChunk {

    public final long sampleOffset;

    public TimedChunk(ByteSource source, SourceSpec dataSpec, TrackFormat fmt, int trackSelectionReason, Object trackData, long startTimeUs, long endTimeUs, long sampleOffset) {
        super(source, dataSpec, 1, fmt, trackSelectionReason, trackData, startTimeUs, endTimeUs);
        // Throws NullPointerException for a null format, but only after the superclass has already
        // stored it.
        fmt.getClass();
        this.sampleOffset = sampleOffset;
    }
}
