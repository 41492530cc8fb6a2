// Stands in for ExoPlayer ExtractorInput.
package extract;

public interface InputReader {
    void peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);
    void skipFully(int length);
}
