// Stands in for ExoPlayer's StatsDataSource as the shrunk chunk wraps its source.
package datasource;

public class CountingSource {
    public final ByteSource upstream;
    public long bytesRead;

    public CountingSource(ByteSource upstream) {
        this.upstream = upstream;
    }
}
