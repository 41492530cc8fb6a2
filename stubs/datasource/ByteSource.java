// Stands in for ExoPlayer DataSource (close).
package datasource;

public interface ByteSource {
    void close() throws java.io.IOException;
}
