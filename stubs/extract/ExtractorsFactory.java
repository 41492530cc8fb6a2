// Stands in for ExoPlayer DefaultExtractorsFactory; adds no extractor.
package extract;

public class ExtractorsFactory {
    public static final int[] FILE_TYPE_ORDER = new int[16];
    /**
     * Adds none, while ExoPlayer's factory adds the extractors for that file type.
     */
    public void addExtractors(int fileType, java.util.List extractors) {}
}
