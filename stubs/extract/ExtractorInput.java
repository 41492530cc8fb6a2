// Stands in for ExoPlayer DefaultExtractorInput.
package extract;

public class ExtractorInput {
    public long position;
    public int peekBufferPosition;
    /**
     * Ignores reader and length, while ExoPlayer's input reads through the reader.
     */
    public ExtractorInput(io.DataReader reader, long position, long length) { this.position = position; }
}
