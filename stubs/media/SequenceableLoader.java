// Stands in for ExoPlayer SequenceableLoader as the merged loader sees it.
package media;

public interface SequenceableLoader {
    void reevaluateBuffer(long positionUs);
    boolean isLoading();
    long getNextLoadPositionUs();
    long getBufferedPositionUs();
    boolean continueLoading(long positionUs);
}
