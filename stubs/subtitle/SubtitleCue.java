// Stands in for ExoPlayer's Cue.
package subtitle;

public class SubtitleCue {
    public static final SubtitleCue EMPTY = new SubtitleCue();
}
