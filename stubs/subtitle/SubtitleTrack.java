// Stands in for ExoPlayer's Subtitle.
package subtitle;

import java.util.List;

public interface SubtitleTrack {
    int size();
    int findIndex(long timeUs);
    long getTimestamp(int index);
    List getSources(long timeUs);
}
