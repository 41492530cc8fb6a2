// Stands in for ExoPlayer WavHeaderReader.ChunkHeader.
package wav;

public class ChunkHeader {
    public int id;
    public long size;
    /**
     * Size is read big-endian here, while ExoPlayer reads it little-endian.
     */
    public static ChunkHeader read(extract.InputReader input, util.ParsableData scratch) { input.peekFully(scratch.data, 0, 8, false); scratch.setPosition(0); ChunkHeader h = new ChunkHeader(); h.id = scratch.readInt(); h.size = scratch.readInt() & 0xffffffffL; return h; }
}
