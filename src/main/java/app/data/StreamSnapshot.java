/*
 * Immutable snapshot of one stream's state: timestamp, format, offload support, left and right
 * volume, and channel count. All six fields are final and set only by the constructor.
 */
package app.data;

import formats.FormatInfo;

public final class StreamSnapshot {
    public final long timestamp;
    public final FormatInfo format;
    public final OffloadSupportBuilder offloadSupport;
    public final double volumeLeft;
    public final double volumeRight;
    public final int channelCount;

    public StreamSnapshot(long timestamp, FormatInfo format, OffloadSupportBuilder offloadSupport,
                          double volumeLeft, double volumeRight, int channelCount) {
        this.timestamp = timestamp;
        this.format = format;
        this.offloadSupport = offloadSupport;
        this.volumeLeft = volumeLeft;
        this.volumeRight = volumeRight;
        this.channelCount = channelCount;
    }
}
