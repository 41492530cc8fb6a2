// Stands in for ExoPlayer SampleStream as the merged class implements it.
package sample;

public interface SampleSource {
    boolean isReady();
    void maybeThrowError() throws java.io.IOException;
    int readData(platform.FormatHolder formatHolder, buffers.DecoderBuffer buffer, int readFlags);
    int skipData(long timeUs);
}
