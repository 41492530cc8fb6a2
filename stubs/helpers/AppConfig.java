// Stands in for emoji2 MetadataListReader.
package helpers;

public class AppConfig {
    /**
     * Always null, while emoji2's MetadataListReader parses the font's metadata.
     */
    public static Object readMetadata(java.nio.MappedByteBuffer buffer) { return null; }
}
