// Stands in for ExoPlayer Format.
package format;

public class Format {
}
