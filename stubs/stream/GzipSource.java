// Stands in for Okio's GzipSource (a final class) as the shrunk PublicSuffixList builds it.
package stream;

import okio.Source;

public final class GzipSource {
    public final Source source;

    public GzipSource(Source compressed) {
        this.source = new okio.GzipSource(compressed);
    }
}
