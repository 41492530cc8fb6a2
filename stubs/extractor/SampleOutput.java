// Stands in for ExoPlayer's TrackOutput as the shrunk CeaUtil writes caption samples to it.
package extractor;

import media.ByteParser;

public interface SampleOutput {
    void sampleData(int length, ByteParser data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
