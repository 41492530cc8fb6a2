// Stands in for ExoPlayer's Format as the shrunk chunks type it (the same as format.Format).
package format;

public class TrackFormat extends Format {
}
