// Stands in for ExoPlayer Extractor.
package extract;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws java.io.IOException;
    void init(app.util.ExtractorOutput output);
}
