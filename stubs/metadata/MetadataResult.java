// Stands in for ExoPlayer's Metadata (a final class) as AlarmHelper's decoder returns it.
package metadata;

public class MetadataResult {
}
