// Stands in for ExoPlayer Subtitle as the merged classes see it.
package text;

public interface Subtitle {
    int getEventTimeCount();
    int getNextEventTimeIndex(long timeUs);
    long getEventTime(int index);
    java.util.List getCues(long timeUs);
}
