// Stands in for emoji2 MetadataRepo (typeface plus metadata list).
package emoji;

import android.graphics.Typeface;

public class MetadataRepo {
    /**
     * Keeps neither argument, while emoji2's repo holds the typeface and the metadata.
     */
    public MetadataRepo(Typeface typeface, Object metadata) {}
}
