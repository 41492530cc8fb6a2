// Stands in for ExoPlayer ParsableByteArray.
package util;

public class ParsableData {
    public byte[] data;
    public int position;
    public ParsableData(int size) { data = new byte[size]; }
    /**
     * Unlike ExoPlayer, the position is not bounds-checked.
     */
    public void setPosition(int position) { this.position = position; }
    public int readInt() { int v = ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16) | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255); position += 4; return v; }
}
