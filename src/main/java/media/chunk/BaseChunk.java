/*
 * Base for loadable media chunks. It stores the track type, format, selection reason and data,
 * along with the start and end times, and wraps the byte source in a CountingSource.
 */
package media.chunk;

import datasource.ByteSource;
import datasource.CountingSource;
import datasource.LoadTask;
import datasource.SourceSpec;

import format.TrackFormat;

import loader.LoadIds;

public abstract class BaseChunk implements LoadTask {
    public final int trackType;
    public final TrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackData;
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Each instance takes the next value of the shared LoadIds counter as it is built, so chunk
     * indexes follow construction order across all chunks.
     */
    public final long chunkIndex = LoadIds.counter.getAndIncrement();
    public final CountingSource dataSource;
    public final SourceSpec dataSpec;

    public BaseChunk(ByteSource source, SourceSpec dataSpec, int trackType, TrackFormat fmt, int trackSelectionReason, Object trackData, long startTimeUs, long endTimeUs) {
        dataSource = new CountingSource(source);
        this.dataSpec = dataSpec;
        this.trackType = trackType;
        this.trackFormat = fmt;
        this.trackSelectionReason = trackSelectionReason;
        this.trackData = trackData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
