// Stands in for ExoPlayer CompositeMediaSource / MaskingMediaSource state.
package app.util;

public class PlaybackState {
    public final Dispatchers eventDispatcher = new Dispatchers();
    public final Dispatchers drmEventDispatcher = new Dispatchers();
    public final Timeline timeline = new Timeline();
    public static class Dispatchers { public Object listeners; }
    public static class Timeline { public Object replacedPeriodUid; }
}
