// Stands in for ExoPlayer's DataSpec as the shrunk chunk types it.
package datasource;

public class SourceSpec {
}
