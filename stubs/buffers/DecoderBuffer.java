// Stands in for ExoPlayer DecoderInputBuffer.
package buffers;

public class DecoderBuffer {
    public int flags;
}
