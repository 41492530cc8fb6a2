// Stands in for ExoPlayer ExtractorOutput.
package app.util;

public interface ExtractorOutput {
}
