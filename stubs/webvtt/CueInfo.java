// Stands in for ExoPlayer WebvttCueInfo.
package webvtt;

public class CueInfo {
    public text.Cue cue;
    public long startTimeUs;
    public long endTimeUs;
}
