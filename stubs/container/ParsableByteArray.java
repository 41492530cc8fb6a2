// Stands in for ExoPlayer's ParsableByteArray as the shrunk AvcConfig reads it (the same as
// media.ByteParser).
package container;

public class ParsableByteArray extends media.ByteParser {

    public ParsableByteArray(byte[] data) {
        super(data);
    }
}
